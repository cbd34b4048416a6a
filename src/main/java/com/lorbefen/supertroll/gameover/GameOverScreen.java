package com.lorbefen.supertroll.gameover;

import lorbefen.lib.gdx.game.dialog.DialogManager;

/**
 * Screen display result after each play session
 *
 * @see GameOverGroup
 */
public class GameOverScreen extends DialogManager {

    /**
     * The panel is added under id 1, the same id GameScreen passes to showPanel at round end.
     */
    public GameOverScreen() {
        addPanel(1, new GameOverGroup(getStage().getViewport()));
    }

}
