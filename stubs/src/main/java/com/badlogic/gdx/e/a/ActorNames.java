package com.badlogic.gdx.e.a;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;

/**
 * Stand-in for the ProGuard names of libGDX's Actor members, shared by every Actor stand-in
 * (b_2 and the widget stand-ins), which implement it. Each name forwards to the real member.
 */
public interface ActorNames {
    default void b(float x) { ((Actor) this).setX(x); }

    default void c(float y) { ((Actor) this).setY(y); }

    default void d(float width) { ((Actor) this).setWidth(width); }

    default void e(float height) { ((Actor) this).setHeight(height); }

    default void c(float width, float height) { ((Actor) this).setSize(width, height); }

    default void f(float scale) { ((Actor) this).setScale(scale); }

    default float i() { return ((Actor) this).getX(); }

    default float j() { return ((Actor) this).getY(); }

    default float k() { return ((Actor) this).getWidth(); }

    default float l() { return ((Actor) this).getHeight(); }

    default float t() { return ((Actor) this).getScaleX(); }

    default float u() { return ((Actor) this).getScaleY(); }

    default Color w() { return ((Actor) this).getColor(); }

    default void a(boolean visible) { ((Actor) this).setVisible(visible); }

    default void a(Action action) { ((Actor) this).addAction(action); }

    default boolean a(EventListener listener) { return ((Actor) this).addListener(listener); }

    default void b() { ((Actor) this).clearActions(); }

    /** Every stage in this game is an h. */
    default h e() { return (h) ((Actor) this).getStage(); }
}
