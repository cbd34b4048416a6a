/*
 * Implements a libGDX Screen from a list of stages. render clears to black, then applies, acts and
 * draws each layer in insertion order, then the popup stage while a panel shows, and last the
 * running transition, so each one covers those before it. resize updates every layer's viewport
 * and the popup's. show puts the popup stage first in the input multiplexer, and dispose frees
 * only layers that the StageManager does not hold.
 */
package lorbefen.lib.core.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.ArrayList;
import java.util.List;

import lorbefen.lib.core.game.transition.Transition;
import lorbefen.lib.game.BaseGame;
import lorbefen.lib.gdx.game.dialog.DialogManager;
import lorbefen.lib.gdx.game.screen.ScreenManager;
import lorbefen.lib.gdx.game.stage.StageManager;

/**
 * A screen of stages, acted and drawn in the order added, with the popup and a running transition
 * drawn over them. inputs becomes the input processor on show, with the popup's stage first.
 */
public class LayeredScreen implements Screen {
    /**
     * Shared stages live here; dispose checks it so it does not free a stage that other screens
     * use.
     */
    protected final StageManager resources = BaseGame.getStageManager();
    protected final InputMultiplexer inputs = new InputMultiplexer();
    private final List<Stage> layers = new ArrayList<Stage>();

    public void addLayer(Stage layer) {
        layers.add(layer);
    }

    public void switchScreen(int id, Transition transition) {
        BaseGame.getScreenManager().switchScreen(id, transition);
    }

    @Override
    public void show() {
        // The popup's stage holds actors only while a panel is shown, so it takes no input else.
        Stage popup = BaseGame.getScreenManager().getPopupScreen().getStage();
        // Removing first keeps the popup from being added twice when show runs again on the same
        // screen.
        inputs.removeProcessor(popup);
        // Index 0 gives the popup the first chance at each event, so a shown panel can take taps
        // before the layers under it.
        inputs.addProcessor(0, popup);
        Gdx.input.setInputProcessor(inputs);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        for (Stage layer : layers) {
            drawStage(layer, delta);
        }
        ScreenManager screens = BaseGame.getScreenManager();
        DialogManager popup = screens.getPopupScreen();
        if (popup.isShowing()) {
            drawStage(popup.getStage(), delta);
        }
        screens.renderTransition(delta);
    }

    private void drawStage(Stage stage, float delta) {
        // Each stage may have its own viewport, so that viewport is applied before the stage
        // draws.
        stage.getViewport().apply();
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        for (Stage layer : layers) {
            layer.getViewport().update(width, height);
        }
        BaseGame.getScreenManager().getPopupScreen().getStage().getViewport().update(width, height);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    /**
     * Disposes the layers this screen made; the shared ones go with the StageManager.
     */
    @Override
    public void dispose() {
        for (Stage layer : layers) {
            if (!resources.contains(layer)) {
                layer.dispose();
            }
        }
    }
}
