/*
 * Sets an actor's bounds from a camera's centre and viewport size: a centre of 240,400 with a size
 * of 480x800 gives bounds 0,0,480,800.
 */
package lorbefen.lib.engine.game.util;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class GameUtils {
    /**
     * Places and sizes the actor to cover exactly what the camera shows.
     */
    public static void fitScreen(Actor actor, Camera camera) {
        actor.setBounds(camera.position.x - camera.viewportWidth / 2,
                camera.position.y - camera.viewportHeight / 2,
                camera.viewportWidth, camera.viewportHeight);
    }
}
