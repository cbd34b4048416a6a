package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's (AdMob's) banner size, in dp. A width of -1 fills the parent.
 */
public class AdSize {
    /**
     * Fixed at 50 dp tall; the SDK's smart banner height varies with the screen.
     */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
