/*
 * Holds one shared gravity vector pointing straight down the y axis.
 */
package lorbefen.lib.gdx.game.util;

import com.badlogic.gdx.math.Vector2;

public class PhysicsConstants {
    /**
     * World gravity in units per second squared; bodies tune their own gravity scale to it.
     */
    public static final Vector2 GRAVITY = new Vector2(0, -9.8f);
}
