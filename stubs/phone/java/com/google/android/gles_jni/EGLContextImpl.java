package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the phone's EGL context (test class path only). It replaces android-all's EGLContextImpl, whose constructor makes a GLImpl whose
 * static init calls a native method (UnsatisfiedLinkError outside a device). EGL10's own
 * static init builds EGL_NO_CONTEXT = new EGLContextImpl(0), so any EGL10 use needs this.
 */
public class EGLContextImpl extends javax.microedition.khronos.egl.EGLContext {
    long mEGLContext;
    public EGLContextImpl(long ctx) { mEGLContext = ctx; }
    @Override public GL getGL() { return null; }
    @Override public boolean equals(Object o) { return o instanceof EGLContextImpl && ((EGLContextImpl) o).mEGLContext == mEGLContext; }
    @Override public int hashCode() { return Long.hashCode(mEGLContext); }
}
