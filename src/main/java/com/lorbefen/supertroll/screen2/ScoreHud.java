/*
 * Lays out a yellow score label top left, a combo label near the horizontal centre, a level-up
 * image hidden by an instant fade, and a bouncing guide image. It then registers the Label tween
 * accessor. showScore and showCombo set text and queue scale and alpha timelines on the tween
 * manager. playLevelUp and animateGuide use scene2d actions, which run through super.act.
 */
package com.lorbefen.supertroll.screen2;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorbefen.supertroll.tween.ActorTweenAccessor;

import lorbefen.lib.game.BaseGame;
import lorbefen.lib.a.b.physics.BouncingSprite;
import lorbefen.lib.engine.game.screen.BaseScreen;

/**
 * In-game HUD: score, combo, level-up image and guide. It owns a tween manager that only advances
 * through act(delta).
 */
public class ScoreHud extends BaseScreen {
	private Label scoreLabel;
	private Label comboLabel;

	private Image levelUpImage;
	private BouncingSprite guideImage;

	private TweenManager tweenManager;

	public ScoreHud() {
		//create score label at top left
		Camera vp = getCamera();

		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = BaseGame.getFontManager().getFont("CarterOne", 80);
		labelStyle.fontColor = Color.YELLOW;
		// A Label sizes itself to its text on construction, so "A" gives the one-line height used
		// for the top placement below.
		scoreLabel = new Label("A", labelStyle);
		// 9 is Align.left plus Align.center (8 + 1): left-aligned and vertically centred.
		scoreLabel.setAlignment(9);
		scoreLabel.setX(30);
		scoreLabel.setY(vp.viewportHeight - scoreLabel.getHeight());

		Label.LabelStyle comboLabelStyle = new Label.LabelStyle();
		comboLabelStyle.font = BaseGame.getFontManager().getColoredFont("CarterOne", 80, Color.valueOf("ce231b"));
		comboLabelStyle.fontColor = Color.YELLOW;
		comboLabel = new Label("", comboLabelStyle);
		// 5 is Align.center plus Align.bottom (1 + 4).
		comboLabel.setAlignment(5);
		comboLabel.setX(vp.viewportWidth / 2 - comboLabel.getWidth() / 2);

		//hide level up image at top center
		levelUpImage = new Image(BaseGame.getAssetManager().findRegion("imgLevelUp"));
		// Scales to a height of 120 and keeps the aspect: a 60 by 240 image gets ratio 2 and
		// becomes 120 by 480.
		float scaleRatio = 120 / levelUpImage.getHeight();
		levelUpImage.setHeight(levelUpImage.getHeight() * scaleRatio);
		levelUpImage.setWidth(levelUpImage.getWidth() * scaleRatio);
		levelUpImage.setX(vp.viewportWidth / 2 - levelUpImage.getWidth() / 2);
		levelUpImage.setY(vp.viewportHeight - levelUpImage.getHeight() - 20);
		// A zero-length fade sets alpha to 0 on the next act, so the image stays hidden until
		// playLevelUp.
		levelUpImage.addAction(Actions.fadeOut(0));

		//at the right, show guide text
		guideImage = new BouncingSprite(BaseGame.getAssetManager().findRegion("guide"));
		guideImage.setHeight(BaseGame.getDesignHeight() * 0.4f);
		// Places the guide half its width right of the screen centre, at mid height.
		guideImage.setPosition(getCamera().viewportWidth / 2 + guideImage.getWidth()/2, getCamera().viewportHeight/2);
		guideImage.setGravity(guideImage.getHeight());

		addActor(guideImage);

		//show score and combo at top
		addActor(scoreLabel);
		addActor(comboLabel);

		addActor(levelUpImage);

		tweenManager = new TweenManager();

		// Registers type ids 1 and 2 for labels; showCombo and showScore depend on it.
		Tween.registerAccessor(Label.class, new ActorTweenAccessor());
	}

	public void resetLabels() {
		scoreLabel.setText("SCORE: 0");
		comboLabel.setText("");
	}

	@Override
	public void act(float delta) {
		// Queued tweens only progress through this call.
		tweenManager.update(delta);
		super.act(delta);
	}

	public void animateGuide(boolean state) {
		if (state) {
			guideImage.addAction(Actions.fadeIn(0.5f));
		} else {
			guideImage.addAction(Actions.fadeOut(0.5f));
		}
	}

	public void playLevelUp() {
		levelUpImage.addAction(new SequenceAction(
				Actions.fadeIn(0.1f),
				Actions.delay(2.0f),
				Actions.fadeOut(0.5f)
		));
	}

	public void showCombo(int combo) {
		if (combo > 1) {
			// Resets alpha and scale to 1 so a faded label reappears, then scales to 1.4 over 0.2
			// s and back to 1 over 0.3 s.
			Timeline.createSequence().beginSequence()
					.push(Tween.set(comboLabel, 2).target(1f))
					.push(Tween.set(comboLabel, 1).target(1f))
					.push(Tween.to(comboLabel, 1, 0.2f).target(1.4f))
					.push(Tween.to(comboLabel, 1, 0.3f).target(1f))
					.end()
					.start(tweenManager);
			comboLabel.setText(combo > 1 ? "COMBO x" + combo : "");
		} else {
			// A combo of 1 or less fades the label's alpha to 0 over 0.5 s and keeps its last
			// text.
			Timeline.createSequence().beginSequence()
					.push(Tween.to(comboLabel, 2, 0.5f).target(0f))
					.end()
					.start(tweenManager);
		}
	}

	public void showScore(int score) {
		// Scales to 1.2 over 0.2 s and back over 0.3 s; the text changes at once while the pulse
		// runs.
		Timeline.createSequence().beginSequence()
				.push(Tween.to(scoreLabel, 1, 0.2f).target(1.2f))
				.push(Tween.to(scoreLabel, 1, 0.3f).target(1f))
				.end()
				.start(tweenManager);
		scoreLabel.setText("SCORE: " + score);
	}
}
