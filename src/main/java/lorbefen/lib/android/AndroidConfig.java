/*
 * Holds the fallback app name as one shared string constant.
 */
package lorbefen.lib.android;

public class AndroidConfig {
    /**
     * The app name handed to the game (BaseGame.getAppName).
     */
    public static final String DEFAULT = "LibGdxGame";
}
