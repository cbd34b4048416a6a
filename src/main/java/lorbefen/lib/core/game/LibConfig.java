/*
 * Holds one shared, mutable switch for library logging, on by default.
 */
package lorbefen.lib.core.game;

public class LibConfig {
    /**
     * Logger writes only while this is on; MyApp turns it off on every start.
     */
    public static boolean loggingEnabled = true;
}
