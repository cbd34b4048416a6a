package com.badlogic.gdx.physics.box2d.joints;

/**
 * Stand-in for the ProGuard name of Box2D's RevoluteJointDef (its fields keep their real names).
 */
public class o extends RevoluteJointDef {
}
