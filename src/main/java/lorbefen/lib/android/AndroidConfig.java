package lorbefen.lib.android;

public class AndroidConfig {
    /**
     * The app name handed to the game, which names its stored data.
     */
    public static final String DEFAULT = "LibGdxGame";
}
