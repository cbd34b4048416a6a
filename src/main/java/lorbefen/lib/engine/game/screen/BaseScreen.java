/*
 * Adds only constructors to Stage. The no-argument one builds a StretchViewport from the UI width
 * and height, so content stretches to fill the window without keeping its aspect ratio.
 */
package lorbefen.lib.engine.game.screen;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import lorbefen.lib.game.BaseGame;

/**
 * A scene2d Stage: on the given viewport, or without one on a viewport of the UI size that
 * BaseGame.getViewport() gives.
 */
public class BaseScreen extends Stage {
    public BaseScreen() {
        this(new StretchViewport(BaseGame.getViewport().uiWidth, BaseGame.getViewport().uiHeight));
    }

    public BaseScreen(Viewport viewport) {
        super(viewport);
    }
}
