package a.a;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Stand-in for the ProGuard name of the tween engine's TweenAccessor: getValues and setValues are
 * routed to a(...) and b(...).
 */
public interface e<T> extends TweenAccessor<T> {
    int a(T target, int tweenType, float[] returnValues);

    void b(T target, int tweenType, float[] newValues);

    @Override
    default int getValues(T target, int tweenType, float[] returnValues) {
        return a(target, tweenType, returnValues);
    }

    @Override
    default void setValues(T target, int tweenType, float[] newValues) {
        b(target, tweenType, newValues);
    }
}
