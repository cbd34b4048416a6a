package com.badlogic.gdx.math;

/**
 * Stand-in for the ProGuard name of libGDX's MathUtils, which is final: forwards to it.
 */
public final class d {
    private d() {
    }

    public static int a(int start, int end) {
        return MathUtils.random(start, end);
    }

    public static float b(float start, float end) {
        return MathUtils.random(start, end);
    }
}
