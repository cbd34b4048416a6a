package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for the ProGuard name of Box2D's FixtureDef (its fields keep their real names).
 */
public class g extends FixtureDef {
}
