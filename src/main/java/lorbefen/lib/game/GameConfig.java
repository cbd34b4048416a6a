/*
 * Holds runtime flags for the game. BaseGame.create() is the only place that builds it, and
 * construction sets the libGDX log level to debug.
 */
package lorbefen.lib.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public class GameConfig {
    public boolean loggingEnabled = false;
    public boolean showFps = false;
    public boolean debug = false;

    GameConfig() {
        // Sets debug logging no matter what loggingEnabled holds.
        Gdx.app.setLogLevel(Application.LOG_DEBUG);
    }
}
