/*
 * Sizes itself to the viewport's world once, at construction. show records the listener and adds
 * the panel to the stage, and hide removes it. fireEvent passes this panel and the id to the
 * recorded listener, so show must come before any event.
 */
package lorbefen.lib.core.game.panel;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.Viewport;

import lorbefen.lib.core.game.common.GameEventListener;

/**
 * A Table the size of the viewport's world, shown on a stage until hidden; its events go to the
 * listener it was shown with.
 */
public class Panel extends Table {
    private GameEventListener listener;

    public Panel(Viewport viewport) {
        setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
    }

    public void show(Stage mainStage, GameEventListener listener) {
        this.listener = listener;
        mainStage.addActor(this);
    }

    public void hide() {
        remove();
    }

    public void fireEvent(int id) {
        listener.onEvent(this, id);
    }
}
