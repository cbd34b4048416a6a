/*
 * Checks that EndingAnimation shakes the camera in x and y around where it stood, within a bound
 * that falls linearly over the 500 ms given to start. The animation then reports finished until
 * finish returns the camera to its starting position and clears both flags.
 */
package lorbefen.lib.core.game.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

import org.junit.Test;

public class EndingAnimationTest {
    @Test
    public void shakesLessAndLessThenFinishLeavesTheCameraAsFound() {
        OrthographicCamera camera = new OrthographicCamera();
        camera.position.set(40, 10, 0);
        EndingAnimation shake = new EndingAnimation(camera);
        shake.start(1, 500);
        Vector3 found = new Vector3(40, 10, 0);
        for (int i = 1; i < 50; i++) {
            shake.update(0.01f);
            assertTrue(shake.isRunning() && !shake.isFinished());
            // Within the strength, fading out over the half second.
            float amount = 1 - i * 0.01f / 0.5f + 1e-5f;
            assertTrue(Math.abs(camera.position.x - 40) <= amount && Math.abs(camera.position.y - 10) <= amount);
            assertEquals(0, camera.position.z, 0);
        }
        assertNotEquals(found, camera.position);
        // 0.49 s plus 0.02 s passes the 500 ms, so the shake reports finished but no longer
        // running.
        shake.update(0.02f);
        assertTrue(shake.isFinished() && !shake.isRunning());
        shake.finish();
        // finish puts the camera back exactly at the position it had when the shake started.
        assertEquals(found, camera.position);
        assertFalse(shake.isFinished() || shake.isRunning());
    }
}
