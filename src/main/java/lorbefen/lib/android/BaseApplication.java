/*
 * Gives subclasses two hooks with defaults: setUp allows start-up to go on by returning true, and
 * loadResources does nothing, so a subclass overrides only what it needs.
 */
package lorbefen.lib.android;

import android.app.Application;

/**
 * Base of the game's Application. A subclass runs setUp() in onCreate() and, when it returns
 * true, loads its resources with loadResources().
 */
public abstract class BaseApplication extends Application {

    /**
     * @return Whether the app may go on to load its resources.
     */
    protected boolean setUp() {
        return true;
    }

    /**
     * Loads what the app needs before its first activity uses it. Nothing here by default.
     */
    protected void loadResources() {
    }
}
