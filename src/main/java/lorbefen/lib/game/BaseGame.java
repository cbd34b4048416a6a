/*
 * Base libGDX game that builds the shared services and exposes them through static getters so any
 * class can reach them. create() sets up the config, viewport and SpriteBatch right away and shows
 * the optional splash screen. It then defers the subclass factory calls to a runnable that Gdx.app
 * runs on the render thread. Those factories run in a fixed order, then the splash is held for a
 * minimum time, and only after that does the game get onGameCreated() and the listener get
 * setupAds(). dispose() releases the managers that this startup created.
 */
package lorbefen.lib.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import lorbefen.lib.gdx.game.dialog.DialogManager;
import lorbefen.lib.gdx.game.font.FontManager;
import lorbefen.lib.gdx.game.screen.ScreenManager;
import lorbefen.lib.gdx.game.stage.StageManager;
import lorbefen.lib.gdx.game.tools.Logger;

public abstract class BaseGame extends Game {
    private static final String TAG = BaseGame.class.getSimpleName();

    /**
     * Static, so the values written by the most recently constructed BaseGame are what the static
     * getters return.
     */
    private static GameListener listener;
    private static String appName;
    private static SpriteBatch batch;
    private static ViewportSetting viewport;
    private static FontManager fontManager;
    private static SoundManager assetManager;
    private static GameData gameData;
    private static AudioSettings settings;
    private static GameConfig config;
    private static StageManager stageManager;
    private static ScreenManager screenManager;
    private static DialogManager dialogManager;

    private Screen splash;
    private boolean created = false;
    /**
     * Minimum time in milliseconds that the splash stays up, counted from just before the splash
     * is set.
     */
    private final long minLoadMs = 1500L;

    public static GameListener getListener() {
        return listener;
    }

    public static String getAppName() {
        return appName;
    }

    public static SpriteBatch getBatch() {
        return batch;
    }

    public static ViewportSetting getViewport() {
        return viewport;
    }

    public static FontManager getFontManager() {
        return fontManager;
    }

    public static SoundManager getAssetManager() {
        return assetManager;
    }

    public static GameData getGameData() {
        return gameData;
    }

    public static AudioSettings getSettings() {
        return settings;
    }

    public static GameConfig getConfig() {
        return config;
    }

    public static StageManager getStageManager() {
        return stageManager;
    }



    public static ScreenManager getScreenManager() {
        return screenManager;
    }

    public static DialogManager getDialogManager() {
        return dialogManager;
    }

    public BaseGame(GameListener listener, String appName) {
        this.listener = listener;
        this.appName = appName;
    }

    public boolean isCreated() {
        return created;
    }

    /**
     * Design size in UI units, passed to ViewportSetting as the reference aspect ratio, here
     * 1500/1000 = 1.5.
     */
    public static int getDesignWidth() {
        return 1500;
    }

    public static int getDesignHeight() {
        return 1000;
    }

	@Override
	public final void create() {
        config = new GameConfig();
        config.showFps = DebugFlags.showFps;

        Logger.debug(TAG, "LibGdxGame.create() UKViewportSetting");
        // Built before any factory runs, so subclasses can already read getViewport() inside
        // createSplash() and the later create methods.
        viewport = new ViewportSetting(getDesignWidth(), getDesignHeight(), getViewportWidth(), getViewportHeight());

        Logger.debug(TAG, "LibGdxGame.create() SpriteBatch");
        batch = new SpriteBatch();

        splash = createSplash();
        // Taken before setScreen, so the time spent showing the splash counts toward the minimum
        // display time.
        final long startTime = System.currentTimeMillis();

        if (splash != null) {
            setScreen(splash);
        }

        // The new thread only posts the work back through postRunnable, so every create method
        // still runs on the render thread before a later frame.
        new Thread(new Runnable() {
            public void run() {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        Logger.debug(TAG, "LibGdxGame.create() fontManager");
                        // The factories run in this order, so a later one, such as
                        // createScreenManager, can read the managers built before it through the
                        // static getters.
                        fontManager = createFontManager();

                        Logger.debug(TAG, "LibGdxGame.create() gameAsset");
                        assetManager = createAssetManager();

                        Logger.debug(TAG, "LibGdxGame.create() gameData");
                        gameData = createGameData();

                        Logger.debug(TAG, "LibGdxGame.create() gameSetting");
                        settings = createSettings();

                        Logger.debug(TAG, "LibGdxGame.create() stageManager");
                        stageManager = createStageManager();

                        Logger.debug(TAG, "LibGdxGame.create() dialogManager");
                        dialogManager = createDialogManager();

                        Logger.debug(TAG, "LibGdxGame.create() screenManager");
                        screenManager = createScreenManager();

                        Logger.debug(TAG, "LibGdxGame.create() extras");
                        initExtras();

                        // Set before the splash wait, so isCreated() already reports true while
                        // the splash is still held.
                        created = true;

                        // keep the splash screen visible for at least minLoadMs
                        if (splash != null) {
                            // This busy-wait runs on the render thread. For example, if loading
                            // took 400 ms, it sleeps in 10 ms steps for about 1100 ms more. With
                            // no splash there is no wait.
                            while (System.currentTimeMillis() - startTime < minLoadMs) {
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        onGameCreated();

                        // Ads are set up only after onGameCreated has run.
                        listener.setupAds();
                    }
                });
            }
        }).start();
    }

    protected abstract float getViewportWidth();

    protected abstract float getViewportHeight();

    //region create
    protected abstract Screen createSplash();

    protected abstract FontManager createFontManager();

    protected abstract SoundManager createAssetManager();

    protected abstract GameData createGameData();

    protected abstract AudioSettings createSettings();

    protected abstract StageManager createStageManager();

    protected abstract ScreenManager createScreenManager();

    protected abstract DialogManager createDialogManager();

    protected abstract void initExtras();

    protected abstract void onGameCreated();
    //endregion

    public void onExit() {
    }

    @Override
    public void dispose() {
        // super.dispose() runs first, then the managers are released, and the SpriteBatch last.
        super.dispose();
        getScreenManager().dispose();
        getStageManager().dispose();
        getAssetManager().dispose();
        getFontManager().dispose();
        batch.dispose();
    }
}
