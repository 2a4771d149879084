package phone;

import android.opengl.GLES20;
import java.nio.IntBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/** Stand-in for the phone's OpenGL ES 2.0 driver. Robolectric's ShadowGLES20 answers glGetShaderiv/glGetProgramiv only for the int[] overloads;
 *  libGDX's AndroidGL20 uses the IntBuffer ones (unshadowed natives return nothing -> "not compiled").
 *  Extends ShadowGLES20 so its glCreateShader/glCreateProgram/glGenTextures/... still apply. */
@Implements(GLES20.class)
public class ShadowGLES20WithBuffers extends ShadowGLES20 {
    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? GLES20.GL_TRUE : 0);
    }

    /** unshadowed it returns null; libGDX's supportsExtension() does extensions.contains(...) */
    @Implementation
    protected static String glGetString(int name) {
        return name == GLES20.GL_EXTENSIONS ? "" : name == GLES20.GL_VERSION ? "OpenGL ES 2.0" : "test";
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? GLES20.GL_TRUE : 0);
    }
}
