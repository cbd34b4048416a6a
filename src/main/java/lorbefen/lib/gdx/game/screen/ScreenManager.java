/*
 * Holds screens by id and sets them on the game. switchScreen starts a transition whose callback
 * shows the new screen once it is covered, and the current screen draws the transition on top
 * through renderTransition. dispose frees every registered screen and the popup's stage.
 */
package lorbefen.lib.gdx.game.screen;

import com.badlogic.gdx.Screen;

import java.util.HashMap;
import java.util.Map;

import lorbefen.lib.core.game.transition.Transition;
import lorbefen.lib.game.BaseGame;
import lorbefen.lib.gdx.game.dialog.DialogManager;

/**
 * The game's screens by id, the popup shown over them and the transition between them.
 */
public class ScreenManager {
    private final BaseGame game;
    private final Map<Integer, Screen> screens = new HashMap<Integer, Screen>();
    private DialogManager popup;
    private Transition transition;

    public ScreenManager(BaseGame game) {
        this.game = game;
    }

    public void addScreen(int id, Screen screen) {
        screens.put(id, screen);
    }

    public void showScreen(int id) {
        // The game's setScreen hides the old screen and shows this one, which for a LayeredScreen
        // sets up its input again.
        game.setScreen(screens.get(id));
    }

    public void setPopupScreen(DialogManager popup) {
        this.popup = popup;
    }

    public DialogManager getPopupScreen() {
        return popup;
    }

    /**
     * The transition covers the current screen, screen id is shown under it, then it uncovers.
     */
    public void switchScreen(final int id, Transition transition) {
        // Only the latest transition is kept; a second switch while one runs replaces it for
        // drawing.
        this.transition = transition;
        transition.start(new Runnable() {
            @Override
            public void run() {
                // Runs inside the transition's own action, so the swap happens while the screen is
                // covered.
                showScreen(id);
            }
        });
    }

    /**
     * Draws the transition while it runs; the current screen calls this last in its render.
     */
    public void renderTransition(float delta) {
        if (transition != null && transition.isRunning()) {
            transition.render(delta);
        }
    }

    public void dispose() {
        for (Screen screen : screens.values()) {
            screen.dispose();
        }
        if (popup != null) {
            popup.getStage().dispose();
        }
    }
}
