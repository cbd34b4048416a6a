package com.badlogic.gdx.e.a;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Stand-in for the ProGuard name of libGDX's InputEvent: it carries the real event that the
 * ClickListener stand-in (e.a.c.c) hands to its one-letter hook.
 */
public class f {
    public final InputEvent event;

    public f(InputEvent event) {
        this.event = event;
    }
}
