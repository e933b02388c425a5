// Stand-in for the phone's graphics driver: EGL, GL10 and libGDX's GL20 as a renderer answers
// them, with nothing drawn. New names for every glGen*/glCreate*, success for every status query.
package com.solvator.device;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.opengles.GL10;

public final class Gl {
    private static final AtomicInteger names = new AtomicInteger();

    private Gl() {}

    public static EGL10 egl() {
        return proxy(EGL10.class);
    }

    public static GL10 gl10() {
        return proxy(GL10.class);
    }

    public static GL20 gl20() {
        return proxy(GL20.class);
    }

    private static <T> T proxy(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
            String name = method.getName();
            Class<?> result = method.getReturnType();
            if (name.equals("eglChooseConfig")) {
                ((int[]) args[4])[0] = 1;
            } else if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                int pname = (Integer) args[1];
                // Unlike a real driver, compile and link status read success for any shader
                // source, and other parameters read 0.
                boolean status = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
                ((IntBuffer) args[2]).put(0, status ? 1 : 0);
            } else if (name.equals("glCheckFramebufferStatus")) {
                return GL20.GL_FRAMEBUFFER_COMPLETE;
            } else if (name.equals("glGetString")) {
                // A real driver reports its own version; here the version is fixed, and other
                // string queries answer empty.
                return (Integer) args[0] == GL20.GL_VERSION ? "OpenGL ES 2.0" : "";
            } else if (name.startsWith("glGen") || name.startsWith("glCreate")) {
                return names.incrementAndGet();
            } else if (name.equals("hashCode")) {
                return System.identityHashCode(self);
            } else if (name.equals("equals")) {
                return self == args[0];
            } else if (name.equals("toString")) {
                return type.getSimpleName();
            }
            if (result == boolean.class) return true;
            if (result == int.class) return 0;
            if (result == String.class) return "";
            return null;
        }));
    }
}
