package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Stand-in for the phone's EGL (test class path only). It replaces android-all's EGLImpl. Robolectric never loads javax.* classes into its
 * sandbox, so javax.microedition.khronos.egl.EGLContext (from android-all on the test class path)
 * runs "new com.google.android.gles_jni.EGLImpl()" in the plain app class loader, where the real
 * EGLImpl's native _nativeClassInit() throws UnsatisfiedLinkError. test-classes come first on
 * surefire's class path, so this class is found instead. It claims one ES 2.0 config exists.
 */
public class EGLImpl implements EGL10 {
    private static final EGLDisplay DISPLAY = new EGLDisplay() {};
    private static final EGLConfig CONFIG = new EGLConfig() {};

    public boolean eglChooseConfig(EGLDisplay d, int[] attribs, EGLConfig[] configs, int size, int[] num) {
        if (configs != null && configs.length > 0) configs[0] = CONFIG;
        if (num != null) num[0] = 1;
        return true;
    }
    public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object p) { return true; }
    public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext share, int[] a) { return EGL_NO_CONTEXT; }
    public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { return EGL_NO_SURFACE; }
    public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] a) { return EGL_NO_SURFACE; }
    public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object w, int[] a) { return EGL_NO_SURFACE; }
    public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return true; }
    public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return true; }
    public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int attr, int[] v) { return false; }
    public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] c, int size, int[] num) { return eglChooseConfig(d, null, c, size, num); }
    public EGLContext eglGetCurrentContext() { return EGL_NO_CONTEXT; }
    public EGLDisplay eglGetCurrentDisplay() { return DISPLAY; }
    public EGLSurface eglGetCurrentSurface(int which) { return EGL_NO_SURFACE; }
    public EGLDisplay eglGetDisplay(Object nativeDisplay) { return DISPLAY; }
    public int eglGetError() { return EGL_SUCCESS; }
    public boolean eglInitialize(EGLDisplay d, int[] version) {
        if (version != null && version.length >= 2) { version[0] = 1; version[1] = 4; }
        return true;
    }
    public boolean eglMakeCurrent(EGLDisplay d, EGLSurface draw, EGLSurface read, EGLContext c) { return true; }
    public boolean eglQueryContext(EGLDisplay d, EGLContext c, int attr, int[] v) { return false; }
    public String eglQueryString(EGLDisplay d, int name) { return ""; }
    public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int attr, int[] v) { return false; }
    public boolean eglReleaseThread() { return true; }
    public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return true; }
    public boolean eglTerminate(EGLDisplay d) { return true; }
    public boolean eglWaitGL() { return true; }
    public boolean eglWaitNative(int engine, Object binding) { return true; }
}
