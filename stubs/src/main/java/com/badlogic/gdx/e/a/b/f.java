package com.badlogic.gdx.e.a.b;

import com.badlogic.gdx.e.a.ActorNames;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Stand-in for the ProGuard name of libGDX's Label (and a_2 for its LabelStyle): a(CharSequence)
 * setText, B() getStyle, D() getFontScaleX, h(float) setFontScale, d(int) setAlignment.
 */
public class f extends Label implements ActorNames {
    public f(CharSequence text, a_2 style) {
        super(text, style);
    }

    public void a(CharSequence text) {
        setText(text);
    }

    public LabelStyle B() {
        return getStyle();
    }

    public float D() {
        return getFontScaleX();
    }

    public void h(float fontScale) {
        setFontScale(fontScale);
    }

    public void d(int alignment) {
        setAlignment(alignment);
    }

    public static class a_2 extends LabelStyle {
    }
}
