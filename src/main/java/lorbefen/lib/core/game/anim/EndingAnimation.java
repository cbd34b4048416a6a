/*
 * Shakes a camera about the spot where start found it. Each update adds delta, and until elapsed
 * reaches the duration it moves x and y by a random offset whose bound shrinks linearly to zero.
 * When time runs out, update stops moving the camera and marks the shake finished. finish then
 * restores the saved position and clears both flags.
 */
package lorbefen.lib.core.game.anim;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

/**
 * End-of-round camera shake: start(strength, durationMs) shakes the camera by up to strength world
 * units, fading out over durationMs; it is then finished until finish() puts the camera back
 * where start found it.
 */
public class EndingAnimation {
    private final Camera camera;
    private final Vector3 origin = new Vector3();
    private float strength;
    private float duration;
    private float elapsed;
    private boolean running;
    private boolean finished;

    public EndingAnimation(Camera camera) {
        this.camera = camera;
    }

    public void start(int strength, int durationMs) {
        this.strength = strength;
        // Converts milliseconds to seconds to match the delta that update adds: 500 gives 0.5.
        this.duration = durationMs / 1000f;
        elapsed = 0;
        origin.set(camera.position);
        running = true;
        finished = false;
    }

    public void update(float delta) {
        elapsed += delta;
        if (elapsed >= duration) {
            running = false;
            finished = true;
            return;
        }
        // Example: with strength 8 and 0.5 s, at 0.25 s the bound is 8 * (1 - 0.5) = 4 units.
        float amount = strength * (1 - elapsed / duration);
        camera.position.set(origin.x + MathUtils.random(-amount, amount),
                origin.y + MathUtils.random(-amount, amount), origin.z);
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isFinished() {
        return finished;
    }

    public void finish() {
        camera.position.set(origin);
        running = false;
        finished = false;
    }
}
