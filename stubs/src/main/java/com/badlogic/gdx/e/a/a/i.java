package com.badlogic.gdx.e.a.a;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

/**
 * Stand-in for the ProGuard name of libGDX's SequenceAction.
 */
public class i extends SequenceAction {
    public i(Action action1, Action action2, Action action3) {
        super(action1, action2, action3);
    }
}
