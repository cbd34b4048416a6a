/*
 * Wraps a smart-size AdView for one activity. The constructor fixes once whether ads are on, and
 * attachTo and load act only in that case, while visibility and the pause, resume and destroy
 * calls always reach the ad view. The owning activity attaches, loads and forwards its lifecycle
 * calls, and refresh is simply another load.
 */
package lorbefen.lib.ads.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import lorbefen.lib.ads.common.AdManager;

/**
 * A banner ad. Whether ads are enabled is read when the banner is made: a banner made while
 * AdManager has ads disabled is never attached nor loaded.
 */
public class AdBanner {
    private final AdView adView;
    private final boolean enabled;

    public AdBanner(Activity activity, String adUnitId) {
        // Read once here, so a later disableAds call does not reach a banner that already exists.
        enabled = AdManager.getInstance().isAdsEnabled();
        adView = new AdView(activity);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(adUnitId);
    }

    public void attachTo(ViewGroup parent) {
        if (enabled) {
            parent.addView(adView);
        }
    }

    public void load() {
        if (enabled) {
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Loads a new ad into the banner.
     */
    public void refresh() {
        load();
    }

    public void setVisible(boolean visible) {
        // GONE also gives up the banner's layout space, unlike INVISIBLE.
        adView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The banner has nothing to do when the activity starts or stops; pause and resume go on to
     * the ad view.
     */
    public void onStart() {
    }

    public void onResume() {
        adView.resume();
    }

    public void onPause() {
        adView.pause();
    }

    public void onStop() {
    }

    public void onDestroy() {
        adView.destroy();
    }
}
