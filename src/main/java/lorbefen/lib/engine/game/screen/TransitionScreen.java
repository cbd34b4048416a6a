/*
 * Runs one scene2d action sequence on a cloud image: move in to cover, run the callback, then move
 * off to the left. isRunning is true while any action remains, so it turns false once the cloud
 * has gone.
 */
package lorbefen.lib.engine.game.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import lorbefen.lib.core.game.transition.Transition;

/**
 * A cloud twice the screen's size that slides in from the right over coverTime seconds until it
 * covers the screen, then slides out to the left over uncoverTime seconds.
 */
public class TransitionScreen extends BaseScreen implements Transition {
    private final Image cloud;
    private final float coverTime;
    private final float uncoverTime;

    public TransitionScreen(TextureRegion cloud, float coverTime, float uncoverTime) {
        this.cloud = new Image(cloud);
        this.cloud.setSize(getWidth() * 2, getHeight() * 2);
        // Starting at x = width places the cloud just off the right edge, and y = -height/2
        // centres its doubled height over the screen.
        this.cloud.setPosition(getWidth(), -getHeight() / 2);
        this.coverTime = coverTime;
        this.uncoverTime = uncoverTime;
        addActor(this.cloud);
    }

    @Override
    public void start(Runnable onCovered) {
        // Clearing actions lets start be called again mid-run without two sequences fighting over
        // the cloud.
        cloud.clearActions();
        cloud.setX(getWidth());
        cloud.addAction(Actions.sequence(
                Actions.moveTo(-getWidth() / 2, -getHeight() / 2, coverTime, Interpolation.sineOut),
                Actions.run(onCovered),
                Actions.moveTo(-cloud.getWidth(), -getHeight() / 2, uncoverTime, Interpolation.sineIn)));
    }

    @Override
    public boolean isRunning() {
        return cloud.hasActions();
    }

    @Override
    public void render(float delta) {
        getViewport().apply();
        act(delta);
        draw();
    }
}
