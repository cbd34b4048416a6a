package com.lorbefen.supertroll.tween;

import a.a.e;

import com.badlogic.gdx.e.a.b.f;

/**
 * Type 1 maps to D()/h() and type 2 to w().a. Each carries one value, hence the return of 1.
 */
public class ActorTweenAccessor implements e<f> {
	@Override
	public int a(f target, int tweenType, float[] returnValues) {
		switch (tweenType) {
			case 1:
				returnValues[0] = target.D();
				break;
			case 2:
				returnValues[0] = target.w().a;
				break;
			// Unknown types report 0 values and are ignored on set.
			default:
				return 0;
		}
		return 1;
	}

	@Override
	public void b(f target, int tweenType, float[] newValues) {
		switch (tweenType) {
			case 1:
				target.h(newValues[0]);
				break;
			case 2:
				target.w().a = newValues[0];
				break;
		}
	}
}
