package com.lorbefen.supertroll.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Type 1 maps to the font scale and type 2 to the colour's alpha. Each carries one value, hence the return of 1.
 */
public class ActorTweenAccessor implements TweenAccessor<Label> {
	@Override
	public int getValues(Label target, int tweenType, float[] returnValues) {
		switch (tweenType) {
			case 1:
				returnValues[0] = target.getFontScaleX();
				break;
			case 2:
				returnValues[0] = target.getColor().a;
				break;
			// Unknown types report 0 values and are ignored on set.
			default:
				return 0;
		}
		return 1;
	}

	@Override
	public void setValues(Label target, int tweenType, float[] newValues) {
		switch (tweenType) {
			case 1:
				target.setFontScale(newValues[0]);
				break;
			case 2:
				target.getColor().a = newValues[0];
				break;
		}
	}
}
