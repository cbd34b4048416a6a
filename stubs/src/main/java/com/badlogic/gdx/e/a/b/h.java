package com.badlogic.gdx.e.a.b;

import com.badlogic.gdx.e.a.ActorNames;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Stand-in for the ProGuard name of libGDX's Table: the real Table, with draw routed to the hook
 * a(a_2, float) that subclasses override, f(boolean) setFillParent and b(Actor) addActor.
 */
public class h extends Table implements ActorNames {
    public void f(boolean fillParent) {
        setFillParent(fillParent);
    }

    public void b(Actor actor) {
        addActor(actor);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        a((a_2) batch, parentAlpha);
    }

    public void a(a_2 batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
