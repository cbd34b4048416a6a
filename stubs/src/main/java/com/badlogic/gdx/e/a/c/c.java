package com.badlogic.gdx.e.a.c;

import com.badlogic.gdx.e.a.f;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Stand-in for the ProGuard name of libGDX's ClickListener: clicked is routed to the hook
 * b(f, float, float) that the game's listeners override.
 */
public class c extends ClickListener {
    @Override
    public void clicked(InputEvent event, float x, float y) {
        b(new f(event), x, y);
    }

    public void b(f event, float x, float y) {
        super.clicked(event.event, x, y);
    }
}
