package com.badlogic.gdx.e.a.b;

import com.badlogic.gdx.e.a.ActorNames;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Stand-in for the ProGuard name of libGDX's Button: G() isChecked and d(boolean) setChecked.
 */
public class a_2 extends Button implements ActorNames {
    public a_2(Drawable up, Drawable down, Drawable checked) {
        super(up, down, checked);
    }

    public boolean G() {
        return isChecked();
    }

    public void d(boolean checked) {
        setChecked(checked);
    }
}
