package com.badlogic.gdx.math;

/**
 * Stand-in for the ProGuard name of libGDX's Rectangle: the real Rectangle (its fields are read
 * by their real names).
 */
public class h extends Rectangle {
    public h(float x, float y, float width, float height) {
        super(x, y, width, height);
    }
}
