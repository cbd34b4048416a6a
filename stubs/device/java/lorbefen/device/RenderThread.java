package lorbefen.device;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.khronos.opengles.GL10;

import android.opengl.GLSurfaceView;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

/**
 * Stand-in for GLSurfaceView's GL thread (device part): Robolectric gives the view no surface, so
 * the platform's thread idles. It is stopped, and this thread calls the backend's renderer as that
 * thread would: onSurfaceCreated, onSurfaceChanged with the view's size, then onDrawFrame, either
 * continuously at about 60 frames a second, or only on request, where pause and destroy requests
 * are still answered. In that mode each frame sees a delta of 1/60 s. It ends after the frame that
 * answered destroy.
 */
public class RenderThread extends Thread {
    static final long FRAME_NANOS = 1_000_000_000L / 60;

    private final AndroidGraphics graphics;
    private final Object gl = GlStandIn.create();
    private final Field pause, destroy, lastFrameTime;
    private final boolean continuous;
    private int requested;
    private long drawn;
    private volatile boolean ended;
    private volatile Throwable failure;

    public RenderThread(AndroidGraphics graphics, boolean continuous) {
        super("GLThread stand-in");
        setDaemon(true);
        this.graphics = graphics;
        this.continuous = continuous;
        try {
            pause = field("pause");
            destroy = field("destroy");
            lastFrameTime = field("lastFrameTime");
            Field f = GLSurfaceView.class.getDeclaredField("mGLThread");
            f.setAccessible(true);
            Object platform = f.get(graphics.getView());
            Method exit = platform.getClass().getDeclaredMethod("requestExitAndWait");
            exit.setAccessible(true);
            exit.invoke(platform);
        }
        catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field f = AndroidGraphics.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @Override
    public void run() {
        GL10 gl10 = (GL10) gl;
        View view = graphics.getView();
        try {
            graphics.setGL20((GL20) gl);
            // The config argument is null here, where GLSurfaceView's own thread passes the
            // EGLConfig it chose.
            graphics.onSurfaceCreated(gl10, null);
            graphics.onSurfaceChanged(gl10, view.getWidth(), view.getHeight());
        }
        catch (Throwable t) {
            fail(t);
        }
        // Frames are paced by sleeping to a 60 Hz schedule, where GLSurfaceView's thread is paced
        // by eglSwapBuffers and the display; a late frame restarts the schedule instead of
        // catching up.
        long next = System.nanoTime();
        while (true) {
            boolean last;
            synchronized (this) {
                while (failure != null ? !asked() : !continuous && requested == 0 && !asked()) {
                    try {
                        wait(1);
                    }
                    catch (InterruptedException e) {
                        return;
                    }
                }
                last = flag(destroy);
            }
            if (!continuous && failure == null) {
                setLastFrameTime(System.nanoTime() - FRAME_NANOS);
            }
            // A renderer exception is kept and printed here, and later frames only answer pause
            // and destroy; on Android an uncaught exception on GLSurfaceView's thread ends the
            // app.
            try {
                graphics.onDrawFrame(gl10);
            }
            catch (Throwable t) {
                fail(t);
            }
            synchronized (this) {
                if (requested > 0) requested--;
                drawn++;
                if (last) ended = true;
                notifyAll();
            }
            if (last) return;
            if (continuous) {
                next += FRAME_NANOS;
                long sleep = next - System.nanoTime();
                if (sleep > 0) {
                    try {
                        Thread.sleep(sleep / 1_000_000, (int) (sleep % 1_000_000));
                    }
                    catch (InterruptedException e) {
                        return;
                    }
                }
                else {
                    next = System.nanoTime();
                }
            }
        }
    }

    /** After a failure, frames only answer pause and destroy requests. */
    private void fail(Throwable t) {
        if (failure == null) {
            failure = t;
            t.printStackTrace();
        }
    }

    private boolean asked() {
        return flag(pause) || flag(destroy);
    }

    private boolean flag(Field f) {
        try {
            return f.getBoolean(graphics);
        }
        catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void setLastFrameTime(long t) {
        try {
            lastFrameTime.setLong(graphics, t);
        }
        catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Draws n frames (on request mode) or waits until n more frames were drawn (continuous). */
    public void frames(int n) {
        synchronized (this) {
            long target = drawn + n;
            if (!continuous) requested += n;
            notifyAll();
            while (drawn < target && !ended && failure == null) {
                try {
                    wait(10);
                }
                catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        check();
    }

    /** Rethrows what the game threw on this thread, if anything. */
    public void check() {
        if (failure != null) throw new IllegalStateException("render thread failed", failure);
    }

    public Throwable getFailure() {
        return failure;
    }

    public boolean hasEnded() {
        return ended;
    }
}
