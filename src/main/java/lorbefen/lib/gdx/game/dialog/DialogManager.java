/*
 * Keeps panels in a map by id and shows them on one UI stage that it owns. isShowing is true
 * whenever that stage's root has any child, so any actor on it counts, not only panels. Adding a
 * second panel under the same id replaces the first.
 */
package lorbefen.lib.gdx.game.dialog;

import java.util.HashMap;
import java.util.Map;

import lorbefen.lib.core.game.common.GameEventListener;
import lorbefen.lib.core.game.panel.Panel;
import lorbefen.lib.engine.game.screen.BaseScreen;

/**
 * Panels by id, shown on a UI stage of their own that the screens draw over everything else.
 */
public class DialogManager {
    private final BaseScreen stage = new BaseScreen();
    private final Map<Integer, Panel> panels = new HashMap<Integer, Panel>();

    public void addPanel(int id, Panel panel) {
        panels.put(id, panel);
    }

    public BaseScreen getStage() {
        return stage;
    }

    public void showPanel(int id, GameEventListener listener) {
        panels.get(id).show(stage, listener);
    }

    public boolean isShowing() {
        return stage.getRoot().hasChildren();
    }
}
