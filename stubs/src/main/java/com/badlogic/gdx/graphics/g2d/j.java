package com.badlogic.gdx.graphics.g2d;

/**
 * Stand-in for the ProGuard name of libGDX's TextureRegion: a real TextureRegion made from the
 * region found in the atlas (same texture and coordinates).
 */
public class j extends TextureRegion {
    public j(TextureRegion region) {
        super(region);
    }

    public int r() {
        return getRegionWidth();
    }

    public int s() {
        return getRegionHeight();
    }
}
