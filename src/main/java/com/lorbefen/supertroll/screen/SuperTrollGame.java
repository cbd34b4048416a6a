/*
 * Registers screen ids 1 (intro) and 2 (gameplay), which the screens' switchScreen calls use. It
 * also makes the dialog manager the popup screen; GameScreen shows its game-over panel through
 * that manager.
 */
package com.lorbefen.supertroll.screen;

import lorbefen.lib.game.BaseGame;
import lorbefen.lib.gdx.game.tools.Logger;
import lorbefen.lib.gdx.game.screen.ScreenManager;

public class SuperTrollGame extends ScreenManager {

    private static final String TAG = SuperTrollGame.class.getSimpleName();

    public SuperTrollGame(BaseGame game) {
        super(game);
        Logger.debug(TAG, "initialize - BEGIN");
        addScreen(1, new IntroScreen());
        addScreen(2, new GameScreen());
        setPopupScreen(BaseGame.getDialogManager());
        Logger.debug(TAG, "initialize - END");
    }

}
