package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the ad network's (AdMob's) banner view. No network: a plain view that takes no
 * room until an ad is loaded, then shows a grey strip of its ad size. It counts its loads.
 */
public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private int loadCount;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Shows at once with no network fetch or AdListener callback, unlike the SDK's AdView,
        // which loads asynchronously.
        loadCount++;
        setBackgroundColor(Color.GRAY);
        requestLayout();
    }

    public int getLoadCount() {
        return loadCount;
    }

    /**
     * Nothing runs between loads here, so there is nothing to pause, resume or release.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (loadCount == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int width = adSize.getWidth() < 0 ? MeasureSpec.getSize(widthMeasureSpec) : Math.round(adSize.getWidth() * density);
        setMeasuredDimension(width, Math.round(adSize.getHeight() * density));
    }
}
