package com.badlogic.gdx.e.a;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Stand-in for the ProGuard name of libGDX's Actor: the real Actor, with act and draw routed to the
 * one-letter hooks a(float) and a(a_2, float) that subclasses override.
 */
public class b_2 extends Actor implements ActorNames {
    @Override
    public void act(float delta) {
        a(delta);
    }

    public void a(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        a((a_2) batch, parentAlpha);
    }

    public void a(a_2 batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
