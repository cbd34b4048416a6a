package a.a;

import aurelienribon.tweenengine.BaseTween;

/**
 * Stand-in for the ProGuard name of the tween engine's BaseTween: it carries the real tween that
 * the TweenCallback stand-in (f) hands to its one-letter hook.
 */
public class a_2<T> {
    public final BaseTween<T> tween;

    public a_2(BaseTween<T> tween) {
        this.tween = tween;
    }
}
