package a.a;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Stand-in for the ProGuard name of the tween engine's Tween (a final class, so this one
 * forwards): a(Class, accessor) registerAccessor, a(target, type) set, a(target, type, duration)
 * to, b(callback) call, c(float) target.
 */
public class d {
    final Tween tween;

    private d(Tween tween) {
        this.tween = tween;
    }

    public static void a(Class<?> someClass, TweenAccessor<?> accessor) {
        Tween.registerAccessor(someClass, accessor);
    }

    public static d a(Object target, int tweenType) {
        return new d(Tween.set(target, tweenType));
    }

    public static d a(Object target, int tweenType, float duration) {
        return new d(Tween.to(target, tweenType, duration));
    }

    public static d b(TweenCallback callback) {
        return new d(Tween.call(callback));
    }

    public d c(float targetValue) {
        tween.target(targetValue);
        return this;
    }
}
