package a.a;

import aurelienribon.tweenengine.TweenManager;

/**
 * Stand-in for the ProGuard name of the tween engine's TweenManager: a(float) update.
 */
public class h extends TweenManager {
    public void a(float delta) {
        update(delta);
    }
}
