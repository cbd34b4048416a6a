package a.a;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Stand-in for the ProGuard name of the tween engine's TweenCallback: onEvent is routed to
 * a(int, a_2).
 */
public interface f extends TweenCallback {
    void a(int type, a_2<?> source);

    @Override
    default void onEvent(int type, BaseTween<?> source) {
        a(type, new a_2<>(source));
    }
}
