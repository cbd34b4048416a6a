/*
 * Three static wrappers that check the library switch on every call, then pass the tag and message
 * to Gdx.app at debug, info or error level; the application's own log level still filters what
 * appears.
 */
package lorbefen.lib.gdx.game.tools;

import com.badlogic.gdx.Gdx;

import lorbefen.lib.core.game.LibConfig;

/**
 * Logs a tagged message through Gdx.app; silent while LibConfig.loggingEnabled is off.
 */
public class Logger {
    public static void debug(String tag, String message) {
        if (LibConfig.loggingEnabled) {
            Gdx.app.debug(tag, message);
        }
    }

    public static void log(String tag, String message) {
        if (LibConfig.loggingEnabled) {
            Gdx.app.log(tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (LibConfig.loggingEnabled) {
            Gdx.app.error(tag, message);
        }
    }
}
