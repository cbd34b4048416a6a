package com.lorbefen.supertroll.screen2;

import a.a.h;

import com.badlogic.gdx.e.a.a.i;
import com.badlogic.gdx.e.a.b.f;
import com.lorbefen.supertroll.tween.ActorTweenAccessor;

import lorbefen.lib.game.BaseGame;
import lorbefen.lib.a.b.physics.BouncingSprite;
import lorbefen.lib.engine.game.screen.BaseScreen;

/**
 * In-game HUD: score, combo, level-up image and guide. It owns a tween timeline that only advances
 * through a(delta).
 */
public class ScoreHud extends BaseScreen {
	private f scoreLabel;
	private f comboLabel;

	private com.badlogic.gdx.e.a.b.e levelUpImage;
	private BouncingSprite guideImage;

	private h timeline;

	public ScoreHud() {
		//create score label at top left
		com.badlogic.gdx.graphics.a_2 vp = k();

		f.a_2 labelStyle = new f.a_2();
		labelStyle.font = BaseGame.getFontManager().getFont("CarterOne", 80);
		labelStyle.fontColor = com.badlogic.gdx.graphics.b.s;
		// Gets a non-empty placeholder before its size is used for placement; resetLabels replaces
		// it.
		scoreLabel = new f("A", labelStyle);
		scoreLabel.d(9);
		scoreLabel.b(30);
		scoreLabel.c(vp.viewportHeight - scoreLabel.l());

		f.a_2 comboLabelStyle = new f.a_2();
		comboLabelStyle.font = BaseGame.getFontManager().getColoredFont("CarterOne", 80, com.badlogic.gdx.graphics.b.a("ce231b"));
		comboLabelStyle.fontColor = com.badlogic.gdx.graphics.b.s;
		comboLabel = new f("", comboLabelStyle);
		comboLabel.d(5);
		comboLabel.b(vp.viewportWidth / 2 - comboLabel.k() / 2);

		//hide level up image at top center
		levelUpImage = new com.badlogic.gdx.e.a.b.e(BaseGame.getAssetManager().findRegion("imgLevelUp"));
		// Both sizes use the same ratio, so the aspect ratio holds. An image 60 tall gets ratio 2
		// and ends up 120 tall.
		float scaleRatio = 120 / levelUpImage.l();
		levelUpImage.e(levelUpImage.l() * scaleRatio);
		levelUpImage.d(levelUpImage.k() * scaleRatio);
		levelUpImage.b(vp.viewportWidth / 2 - levelUpImage.k() / 2);
		levelUpImage.c(vp.viewportHeight - levelUpImage.l() - 20);
		levelUpImage.a(com.badlogic.gdx.e.a.a.a_2.b(0));

		//at the right, show guide text
		guideImage = new BouncingSprite(BaseGame.getAssetManager().findRegion("guide"));
		guideImage.e(BaseGame.getDesignHeight() * 0.4f);
		guideImage.setPosition(k().viewportWidth / 2 + guideImage.k()/2, k().viewportHeight/2);
		guideImage.setGravity(guideImage.l());

		b(guideImage);

		//show score and combo at top
		b(scoreLabel);
		b(comboLabel);

		b(levelUpImage);

		timeline = new h();

		// Registers type ids 1 and 2 for f labels; showCombo and showScore depend on it.
		a.a.d.a(f.class, new ActorTweenAccessor());
	}

	public void resetLabels() {
		scoreLabel.a("SCORE: 0");
		comboLabel.a("");
	}

	@Override
	public void a(float delta) {
		// Tweens queued on the timeline only progress through this call.
		timeline.a(delta);
		super.a(delta);
	}

	public void animateGuide(boolean state) {
		if (state) {
			guideImage.a(com.badlogic.gdx.e.a.a.a_2.c(0.5f));
		} else {
			guideImage.a(com.badlogic.gdx.e.a.a.a_2.b(0.5f));
		}
	}

	public void playLevelUp() {
		levelUpImage.a(new i(
				com.badlogic.gdx.e.a.a.a_2.c(0.1f),
				com.badlogic.gdx.e.a.a.a_2.d(2.0f),
				com.badlogic.gdx.e.a.a.a_2.b(0.5f)
		));
	}

	public void showCombo(int combo) {
		if (combo > 1) {
			// Sets types 2 and 1 to 1 at once, then pulses type 1 to 1.4 over 0.2 s and back to 1
			// over 0.3 s.
			a.a.c.m().n()
					.a(a.a.d.a(comboLabel, 2).c(1f))
					.a(a.a.d.a(comboLabel, 1).c(1f))
					.a(a.a.d.a(comboLabel, 1, 0.2f).c(1.4f))
					.a(a.a.d.a(comboLabel, 1, 0.3f).c(1f))
					.o()
					.a(timeline);
			comboLabel.a(combo > 1 ? "COMBO x" + combo : "");
		} else {
			// A combo of 1 or less tweens type 2 to 0 over 0.5 s and leaves the text unchanged.
			a.a.c.m().n()
					.a(a.a.d.a(comboLabel, 2, 0.5f).c(0f))
					.o()
					.a(timeline);
		}
	}

	public void showScore(int score) {
		// A 0.5 s pulse of type 1 to 1.2 and back. The new text is set immediately, not after the
		// pulse.
		a.a.c.m().n()
				.a(a.a.d.a(scoreLabel, 1, 0.2f).c(1.2f))
				.a(a.a.d.a(scoreLabel, 1, 0.3f).c(1f))
				.o()
				.a(timeline);
		scoreLabel.a("SCORE: " + score);
	}
}
