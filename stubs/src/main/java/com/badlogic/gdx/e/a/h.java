package com.badlogic.gdx.e.a;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.c.c;

/**
 * Stand-in for the ProGuard name of libGDX's Stage: the real Stage, drawn with a batch stand-in
 * (a_2) and a viewport stand-in (c), with draw, act and dispose routed to the hooks a(), a(float)
 * and c() that subclasses override.
 */
public class h extends Stage {
    public h(c viewport) {
        super(viewport, new a_2());
    }

    @Override
    public void draw() {
        a();
    }

    public void a() {
        super.draw();
    }

    @Override
    public void act(float delta) {
        a(delta);
    }

    public void a(float delta) {
        super.act(delta);
    }

    @Override
    public void dispose() {
        c();
    }

    public void c() {
        super.dispose();
        // The batch is given to Stage, which then leaves disposing it to its owner.
        getBatch().dispose();
    }

    public void b(Actor actor) {
        addActor(actor);
    }

    public boolean a(EventListener listener) {
        return addListener(listener);
    }

    public c h() {
        return (c) getViewport();
    }

    public float i() {
        return getWidth();
    }

    public float j() {
        return getHeight();
    }

    public com.badlogic.gdx.graphics.a_2 k() {
        return (com.badlogic.gdx.graphics.a_2) getCamera();
    }
}
