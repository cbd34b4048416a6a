package com.badlogic.gdx.math;

/**
 * Stand-in for the ProGuard name of libGDX's Vector2: the real Vector2 (its fields are read by
 * their real names).
 */
public class i extends Vector2 {
    public i() {
    }

    public i(float x, float y) {
        super(x, y);
    }
}
