package com.badlogic.gdx.utils.c;

import com.badlogic.gdx.graphics.a_2;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

/**
 * Stand-in for the ProGuard name of libGDX's Viewport: a real ScalingViewport (the only kind the
 * code builds, through the StretchViewport stand-in b) whose camera is the Camera stand-in a_2.
 */
public class c extends ScalingViewport {
    protected c(Scaling scaling, float worldWidth, float worldHeight) {
        super(scaling, worldWidth, worldHeight, new a_2());
    }

    public float b() {
        return getWorldWidth();
    }

    public float c() {
        return getWorldHeight();
    }
}
