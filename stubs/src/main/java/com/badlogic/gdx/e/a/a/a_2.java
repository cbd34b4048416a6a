package com.badlogic.gdx.e.a.a;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;

/**
 * Stand-in for the ProGuard name of libGDX's Actions: the static factories fadeOut (b), fadeIn (c)
 * and delay (d).
 */
public class a_2 {
    public static AlphaAction b(float duration) {
        return Actions.fadeOut(duration);
    }

    public static AlphaAction c(float duration) {
        return Actions.fadeIn(duration);
    }

    public static DelayAction d(float duration) {
        return Actions.delay(duration);
    }
}
