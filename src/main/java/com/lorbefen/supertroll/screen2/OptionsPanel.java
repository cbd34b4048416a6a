package com.lorbefen.supertroll.screen2;

import com.badlogic.gdx.e.a.b.a_2;
import com.badlogic.gdx.e.a.c.c;
import com.badlogic.gdx.e.a.f;
import com.lorbefen.supertroll.game.GameAssets;
import com.lorbefen.supertroll.game.GameSettings;

import lorbefen.lib.game.BaseGame;
import lorbefen.lib.engine.game.screen.BaseScreen;

/**
 * Sound and music toggles in the top corner. A checked button means that channel is off.
 */
public class OptionsPanel extends BaseScreen {

	private final GameSettings settings;
	private a_2 soundButton;
	private a_2 musicButton;

	public OptionsPanel() {
		GameAssets fontApi = (GameAssets)BaseGame.getAssetManager();
		settings = (GameSettings)BaseGame.getSettings();

		soundButton = new a_2(fontApi.getDrawable("btnSoundOn"), fontApi.getDrawable("btnSoundOff"), fontApi.getDrawable("btnSoundOff"));
		soundButton.c(100, 100);
		// Leaves a 10-unit margin: 800 - 100 - 10 = 690 for i() = 800 and a 100-wide button.
		soundButton.b(i() - soundButton.k() - 10);
		soundButton.c(j() - soundButton.l() - 10);
		soundButton.a(new c() {
			@Override
			public void b(f actor, float x, float y) {
				if (soundButton.G()) {
					settings.setSoundOn(false);
					fontApi.stopSound();
				} else {
					settings.setSoundOn(true);
				}
				// The click sound plays on both branches, after the setting has changed.
				fontApi.playSound(5);
			}
		});

		musicButton = new a_2(fontApi.getDrawable("btnMusicOn"), fontApi.getDrawable("btnMusicOff"), fontApi.getDrawable("btnMusicOff"));
		musicButton.c(100, 100);
		// Placed from the sound button's position, so the sound button must be placed first. The
		// gap between them is 10 units.
		musicButton.b(soundButton.i() - musicButton.k() - 10);
		musicButton.c(j() - musicButton.l() - 10);
		musicButton.a(new c() {
			@Override
			public void b(f actor, float x, float y) {
				if (musicButton.G()) {
					settings.setMusicOn(false);
					fontApi.stopMusic();
				} else {
					settings.setMusicOn(true);
					// Music restarts only when it is switched back on; turning sound on starts
					// nothing.
					fontApi.playMusic(1);
				}
				fontApi.playSound(5);
			}
		});

		b(musicButton);
		b(soundButton);
	}

	public void refreshButtons() {
		// The checked state is the inverse of the setting, matching the click handlers.
		soundButton.d(!settings.isSoundOn());
		musicButton.d(!settings.isMusicOn());
	}
}
