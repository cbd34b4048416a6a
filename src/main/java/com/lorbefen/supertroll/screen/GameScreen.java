/*
 * Gameplay screen that stacks the shared background, a new GameStage world, a ScoreHud and the
 * shared options overlay, and reacts to their events in onEvent. Events from the world update the
 * score, the HUD and the platform listener, and end the round by showing dialog panel 1. Events 1
 * and 2 from the game-over panel restart the round or return to screen 1. restart resets score,
 * world, HUD and ground and runs on every show, so each visit starts a fresh round.
 */
package com.lorbefen.supertroll.screen;

import com.badlogic.gdx.Gdx;
import com.lorbefen.supertroll.game.GameScoreData;
import com.lorbefen.supertroll.gameover.GameOverGroup;
import com.lorbefen.supertroll.screen2.BackgroundScene;
import com.lorbefen.supertroll.screen2.OptionsPanel;
import com.lorbefen.supertroll.screen2.ScoreHud;
import com.lorbefen.supertroll.game.world.GameStage;

import lorbefen.lib.game.BaseGame;
import lorbefen.lib.core.game.common.GameEventListener;
import lorbefen.lib.core.game.debug.DebugOverlay;
import lorbefen.lib.core.game.screen.LayeredScreen;
import lorbefen.lib.core.game.transition.Transition;

/**
 * Screen for main gameplay
 * This scene include multiple layer which make up a game.
 * <ul>
 * <li> World: game scenario implementation
 * <li> Score hud: score display
 * <li> Option panel: options overlay
 * </ul>
 *
 * @see ScoreHud
 * @see OptionsPanel
 * @see GameStage
 */

public class GameScreen extends LayeredScreen implements GameEventListener {

    private BackgroundScene background;
    private GameStage world;
    private ScoreHud hud;
    private OptionsPanel overlay;
    private DebugOverlay debugLabel;
    private final GameScoreData scoreStore;

    public GameScreen() {
        scoreStore = (GameScoreData) BaseGame.getGameData();
        // IntroScreen reads resources keys 1, 2 and 3 the same way, as the options panel, the
        // background and the screen transition.
        background = (BackgroundScene) resources.get(2);
        world = new GameStage();
        world.addListener(this);
        hud = new ScoreHud();
        overlay = (OptionsPanel) resources.get(1);

        addLayer(background);
        addLayer(world);
        addLayer(hud);
        addLayer(overlay);
        // the overlay gets input before the world
        inputs.addProcessor(0, overlay);
        inputs.addProcessor(1, world);

        // debugLabel exists only under the debug flag; render checks the same flag before using
        // it, since it is null otherwise.
        if (BaseGame.getConfig().debug) {
            debugLabel = new DebugOverlay();
            addLayer(debugLabel);
        }
    }

    @Override
    public void show() {
        super.show();
        restart();
    }


    @Override
    public void render(float delta) {
        if (BaseGame.getConfig().debug) {
            String info = "\n\n\n";
            info += "WorldCam=(" + (int) world.getCamera().position.x + "," + (int) world.getCamera().position.y + ")";
            debugLabel.setInfo(info);
            debugLabel.setFps(Gdx.graphics.getFramesPerSecond() + "fps");
        }
        super.render(delta);
    }

    private void restart() {
        scoreStore.resetCurrentScore();
        overlay.refreshButtons();
        hud.resetLabels();
        world.reset();
        hud.animateGuide(true);
        background.resetGround();
    }

    @Override
    public void onEvent(Object source, int eventId) {
        if (source instanceof GameStage) {
            switch (eventId) {
                case 1:
                    // round over: keep the score and show the game-over panel
                    scoreStore.setLastScore(scoreStore.getCurrentScore());
                    BaseGame.getListener().onGameOver();
                    BaseGame.getDialogManager().showPanel(1, this);
                    // Scores are committed after the panel is shown, because GameOverGroup.show
                    // compares the last score with the stored best to detect a new record.
                    scoreStore.commitScores();
                    BaseGame.getListener().setPlaying(false);
                    break;
                case 2:
                    // point scored
                    scoreStore.incrementCurrentScore();
                    hud.showScore(scoreStore.getCurrentScore());
                    hud.showCombo(world.getStreak());
                    break;
                case 3:
                    // play started
                    hud.animateGuide(false);
                    BaseGame.getListener().setPlaying(true);
                    break;
                case 4:
                    hud.playLevelUp();
                    break;
            }
        } else if (source instanceof GameOverGroup) {
            switch (eventId) {
                case 1:
                    // play again
                    restart();
                    break;
                case 2:
                    // back to the intro screen
                    switchScreen(1, (Transition) resources.get(3));
                    break;
            }
        }
    }

}
