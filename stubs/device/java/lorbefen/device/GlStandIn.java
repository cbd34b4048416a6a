package lorbefen.device;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.graphics.GL20;

/**
 * Stand-in for the GPU (device part): one object that is both libGDX's GL20 and the platform's GL10,
 * draws nothing and answers what libGDX asks. Names (buffers, textures, shaders, programs) count up,
 * shaders compile and programs link, with no attributes or uniforms; strings are empty but the
 * version; everything else is 0, false or null.
 */
public final class GlStandIn {
    public static final String VERSION = "OpenGL ES 2.0 stand-in";

    private GlStandIn() {
    }

    public static Object create() {
        AtomicInteger names = new AtomicInteger();
        return Proxy.newProxyInstance(GlStandIn.class.getClassLoader(), new Class<?>[] {GL20.class, GL10.class}, (proxy, method, args) -> {
            String name = method.getName();
            Class<?> type = method.getReturnType();
            if (method.getDeclaringClass() == Object.class) {
                return name.equals("equals") ? proxy == args[0] : name.equals("hashCode") ? System.identityHashCode(proxy) : "GL stand-in";
            }
            if (name.startsWith("glGen") || name.equals("glCreateShader") || name.equals("glCreateProgram")) {
                if (args != null && args.length == 2 && args[1] instanceof IntBuffer) {
                    IntBuffer out = (IntBuffer) args[1];
                    for (int i = 0; i < (Integer) args[0]; i++) out.put(out.position() + i, names.incrementAndGet());
                    return null;
                }
                return names.incrementAndGet();
            }
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                int pname = (Integer) args[1];
                // Every shader compiles and every program links and validates here, whatever its
                // source, unlike a real driver, which reports 0 on errors; any other queried value
                // reads 0.
                boolean ok = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS || pname == GL20.GL_VALIDATE_STATUS;
                ((IntBuffer) args[2]).put(0, ok ? 1 : 0);
                return null;
            }
            if (name.equals("glCheckFramebufferStatus")) return GL20.GL_FRAMEBUFFER_COMPLETE;
            if (name.equals("glGetString")) return (Integer) args[0] == GL20.GL_VERSION ? VERSION : "";
            if (type == String.class) return "";
            if (type == int.class) return 0;
            if (type == boolean.class) return false;
            if (type == float.class) return 0f;
            if (type == long.class) return 0L;
            return null;
        });
    }
}
