package com.badlogic.gdx;

/**
 * Stand-in for the ProGuard name of libGDX's Screen interface.
 */
public interface p extends Screen {
}
