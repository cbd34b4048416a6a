package lorbefen.lib.engine.game.screen;

import com.badlogic.gdx.e.a.h;
import com.badlogic.gdx.utils.c.b;
import com.badlogic.gdx.utils.c.c;

import lorbefen.lib.game.BaseGame;

/**
 * A scene2d Stage: on the given viewport, or without one on a viewport of the UI size that
 * BaseGame.getViewport() gives.
 */
public class BaseScreen extends h {
    public BaseScreen() {
        this(new b(BaseGame.getViewport().uiWidth, BaseGame.getViewport().uiHeight));
    }

    public BaseScreen(c viewport) {
        super(viewport);
    }
}
