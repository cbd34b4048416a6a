/*
 * Holds one shared, mutable debug switch, off by default.
 */
package lorbefen.lib.game;

public class DebugFlags {
    /**
     * Copied into GameConfig.showFps when the game is created.
     */
    public static boolean showFps = false;
}
