package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for the ProGuard name of Box2D's BodyDef (its fields keep their real names).
 */
public class a_2 extends BodyDef {
}
