package lorbefen.lib.core.game;

public class LibConfig {
    /**
     * Logger writes only while this is on; a release build turns it off at start-up.
     */
    public static boolean loggingEnabled = true;
}
