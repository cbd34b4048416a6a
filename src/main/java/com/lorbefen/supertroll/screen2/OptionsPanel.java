/*
 * Two toggle buttons in the top-right corner for sound and music. The checked drawable is the Off
 * image, so checked means off. A click stores the new setting, stops sound or stops or restarts
 * music, and plays sound 5. refreshButtons copies the stored settings back into the buttons'
 * checked states.
 */
package com.lorbefen.supertroll.screen2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorbefen.supertroll.game.GameAssets;
import com.lorbefen.supertroll.game.GameSettings;

import lorbefen.lib.game.BaseGame;
import lorbefen.lib.engine.game.screen.BaseScreen;

public class OptionsPanel extends BaseScreen {

	private final GameSettings settings;
	private Button soundButton;
	private Button musicButton;

	public OptionsPanel() {
		GameAssets assets = (GameAssets)BaseGame.getAssetManager();
		settings = (GameSettings)BaseGame.getSettings();

		soundButton = new Button(assets.getDrawable("btnSoundOn"), assets.getDrawable("btnSoundOff"), assets.getDrawable("btnSoundOff"));
		soundButton.setSize(100, 100);
		// Leaves a 10-unit margin: 800 - 100 - 10 = 690 for a width of 800 and a 100-wide button.
		soundButton.setX(getWidth() - soundButton.getWidth() - 10);
		soundButton.setY(getHeight() - soundButton.getHeight() - 10);
		soundButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The Button's own click listener was added first in its constructor and has
				// already toggled checked. Checked here therefore means the user just switched
				// sound off.
				if (soundButton.isChecked()) {
					settings.setSoundOn(false);
					assets.stopSound();
				} else {
					settings.setSoundOn(true);
				}
				assets.playSound(5);
			}
		});

		musicButton = new Button(assets.getDrawable("btnMusicOn"), assets.getDrawable("btnMusicOff"), assets.getDrawable("btnMusicOff"));
		musicButton.setSize(100, 100);
		// Sits 10 units left of the sound button: 690 - 100 - 10 = 580 in the 800-wide case.
		musicButton.setX(soundButton.getX() - musicButton.getWidth() - 10);
		musicButton.setY(getHeight() - musicButton.getHeight() - 10);
		musicButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Turning music back on restarts track 1.
				if (musicButton.isChecked()) {
					settings.setMusicOn(false);
					assets.stopMusic();
				} else {
					settings.setMusicOn(true);
					assets.playMusic(1);
				}
				assets.playSound(5);
			}
		});

		addActor(musicButton);
		addActor(soundButton);
	}

	public void refreshButtons() {
		// Checked shows the Off image, so each stored flag is inverted.
		soundButton.setChecked(!settings.isSoundOn());
		musicButton.setChecked(!settings.isMusicOn());
	}
}
