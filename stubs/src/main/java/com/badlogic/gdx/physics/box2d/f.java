package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for the ProGuard name of Box2D's Filter (its fields keep their real names).
 */
public class f extends Filter {
}
