/*
 * Registers three screens with the stage manager under ids 1 to 3: the options panel, the
 * scrolling background and a transition screen built from the "transition_cloud" region.
 */
package com.lorbefen.supertroll.screen2;

import lorbefen.lib.game.BaseGame;
import lorbefen.lib.gdx.game.stage.StageManager;
import lorbefen.lib.engine.game.screen.TransitionScreen;

public class GameScreens extends StageManager {
	public GameScreens() {
		addScreen(1, new OptionsPanel());
		addScreen(2, new BackgroundScene());
		addScreen(3, new TransitionScreen(BaseGame.getAssetManager().findRegion("transition_cloud"), 0.75f, 1.0f));
	}
}
