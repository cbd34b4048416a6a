/*
 * Plugs this game's parts into BaseGame through factory overrides: a 30 by 20 viewport, the font
 * loader, asset loader, score store, settings, stage screens, a screen manager and a game-over
 * dialog manager, then shows screen 1 when onGameCreated runs.
 */
package com.lorbefen.supertroll.game;

import com.badlogic.gdx.Screen;
import com.lorbefen.supertroll.screen2.GameScreens;

import lorbefen.lib.game.AudioSettings;
import lorbefen.lib.game.BaseGame;
import lorbefen.lib.game.GameData;
import lorbefen.lib.game.GameListener;
import lorbefen.lib.game.SoundManager;
import lorbefen.lib.gdx.game.dialog.DialogManager;
import lorbefen.lib.gdx.game.font.FontManager;
import lorbefen.lib.gdx.game.screen.ScreenManager;
import lorbefen.lib.gdx.game.stage.StageManager;

public class SuperTrollGame extends BaseGame {

    private static final String TAG2 = SuperTrollGame.class.getSimpleName();

    public SuperTrollGame(GameListener listener, String appName) {
        super(listener, appName);
    }

    @Override
    protected float getViewportWidth() {
        return 30.0F;
    }

    @Override
    protected float getViewportHeight() {
        return 20.0F;
    }

    @Override
    protected Screen createSplash() {
        return null;
    }

    @Override
    protected FontManager createFontManager() {
        return new FontAssetLoader();
    }

    @Override
    protected SoundManager createAssetManager() {
        return new GameAssets();
    }

    @Override
    protected GameData createGameData() {
        // The app name becomes the preference name passed to GameScoreData.
        return new GameScoreData(getAppName());
    }

    @Override
    protected AudioSettings createSettings() {
        return new GameSettings();
    }

    @Override
    protected StageManager createStageManager() {
        return new GameScreens();
    }

    @Override
    protected ScreenManager createScreenManager() {
        // The fully qualified name is needed because this screen class shares the simple name
        // SuperTrollGame with the enclosing class.
        return new com.lorbefen.supertroll.screen.SuperTrollGame(this);
    }

    @Override
    protected DialogManager createDialogManager() {
        return new com.lorbefen.supertroll.gameover.GameOverScreen();
    }

    @Override
    protected void initExtras() {
    }

    @Override
    protected void onGameCreated() {
        // Opens screen id 1 from the manager built by createScreenManager.
        getScreenManager().showScreen(1);
    }
}
