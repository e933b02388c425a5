// Stand-in for the device's EGL entry point: Android's own one reaches native code, which the
// JVM does not have. getEGL() answers the EGL of com.solvator.device.Gl, which reports one config.
package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    public static EGL getEGL() {
        return com.solvator.device.Gl.egl();
    }

    public abstract GL getGL();
}
