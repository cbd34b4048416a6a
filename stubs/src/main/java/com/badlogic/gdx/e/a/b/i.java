package com.badlogic.gdx.e.a.b;

import com.badlogic.gdx.e.a.ActorNames;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/**
 * Stand-in for the ProGuard name of libGDX's TextButton (and a_2 for its TextButtonStyle).
 */
public class i extends TextButton implements ActorNames {
    public i(String text, a_2 style) {
        super(text, style);
    }

    public static class a_2 extends TextButtonStyle {
    }
}
