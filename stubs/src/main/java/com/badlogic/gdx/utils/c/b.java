package com.badlogic.gdx.utils.c;

import com.badlogic.gdx.utils.Scaling;

/**
 * Stand-in for the ProGuard name of libGDX's StretchViewport: like the real one, a ScalingViewport
 * that stretches the world to the screen; built on the Viewport stand-in c.
 */
public class b extends c {
    public b(float worldWidth, float worldHeight) {
        super(Scaling.stretch, worldWidth, worldHeight);
    }
}
