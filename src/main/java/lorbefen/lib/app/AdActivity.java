package lorbefen.lib.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import lorbefen.lib.ads.banner.AdBanner;
import lorbefen.lib.ads.banner.AdVariant;
import lorbefen.lib.ads.common.AdManager;
import lorbefen.lib.game.BaseGame;
import lorbefen.lib.gdx.game.tools.AdFreeMarker;

/**
 * An AndroidApplication with a bottom anchored ad banner and an exit dialog.
 *
 * Extend this class in your game's launcher.
 */
public abstract class AdActivity extends AndroidApplication {
    private static final String TAG = AdActivity.class.getSimpleName();

    private static final AndroidApplicationConfiguration appConfig = new AndroidApplicationConfiguration();

    static {
        appConfig.useAccelerometer = false;
        appConfig.useCompass = false;
    }

    protected BaseGame game;
    protected AlertDialog exitDialog;
    protected AdBanner adBanner;

    /**
     * @return The ad unit id handed to the banner.
     */
    protected abstract String getAdUnitId();

    /**
     * Called from onCreate().
     * @return The instance of your games gdx main game.
     */
    protected abstract BaseGame createGame();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initialize() must run first so that the game view fills the content frame before the
        // banner layout is added on top of it.
        super.onCreate(savedInstanceState);
        game = createGame();
        initialize(game, getConfig());

        setupAds();
        createExitDialog();
    }

    private void setupAds() {
        FrameLayout parent = getWindow().getDecorView().findViewById(android.R.id.content);
        LinearLayout layout = new LinearLayout(this);
        // The banner strip spans the full width, is only as tall as its content, and is pinned to
        // the bottom over the game view.
        parent.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // Ads are switched off before the banner is created and loaded, so this check has to stay
        // ahead of the AdBanner construction.
        if (AdManager.matches(AdVariant.class, AdFreeMarker.class)) {
            AdManager.getInstance().disableAds();
        }
        adBanner = new AdBanner(this, getAdUnitId());
        adBanner.attachTo(layout);
        
        adBanner.load();
    }

    protected void createExitDialog() {
        exitDialog = new AlertDialog.Builder(this)
                .setTitle("Thank you!")
                .setMessage("Hope you have fun with us!")
                .setPositiveButton("Quit game",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // This calls the default back behaviour directly, skipping this
                                // class's override, which would only show the dialog again.
                                // game.onExit() runs after it.
                                AdActivity.super.onBackPressed();
                                game.onExit();
                            }
                        })
                .setNegativeButton("Continue", null)
                .create();
    }

    /**
     * Override this to change the configuration the gdx game is initialized with.
     */
    protected AndroidApplicationConfiguration getConfig() {
        return appConfig;
    }

    /**
     * Hide the Ad
     */
    public void hideAds() {
        adBanner.setVisible(false);
    }

    /**
     * Show the Ad
     */
    public void showAds() {
        adBanner.setVisible(true);
    }

    /**
     * Update the ad
     */
    public void refreshAds() {
        adBanner.refresh();
    }

	/**
	 * Each lifecycle hook forwards to the banner before super. This relies on adBanner having
	 * been set in onCreate.
	 */
	@Override
	protected void onStart() {
		adBanner.onStart();
		super.onStart();
	}

	@Override
	protected void onResume() {
		adBanner.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		adBanner.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		adBanner.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		adBanner.onDestroy();
		super.onDestroy();
	}

    /**
     * Back never leaves directly. Quitting only happens through the dialog's positive button.
     */
    @Override
    public void onBackPressed() {
        exitDialog.show();
    }
}
