package com.lorbefen.supertroll.screen2;

import com.badlogic.gdx.graphics.g2d.j;
import com.badlogic.gdx.math.h;
import com.lorbefen.supertroll.game.GameAssets;

import lorbefen.lib.game.BaseGame;
import lorbefen.lib.a.b.background.CloudLayer;
import lorbefen.lib.a.b.background.ScrollingBackground;
import lorbefen.lib.engine.game.screen.BaseScreen;
import lorbefen.lib.engine.game.util.GameUtils;

/**
 * Layers are created back to front: sky, sun, scrolling ground, then clouds.
 */
public class BackgroundScene extends BaseScreen {

	private final com.badlogic.gdx.e.a.b.e sky;
	private final com.badlogic.gdx.e.a.b.e sun;
	private final ScrollingBackground ground;
	private final CloudLayer clouds;

	public BackgroundScene() {
		GameAssets api = (GameAssets)BaseGame.getAssetManager();
		sky = new com.badlogic.gdx.e.a.b.e(api.getDrawable("bg_sky"));
		GameUtils.fitScreen(sky, k());
		b(sky);

		sun = new com.badlogic.gdx.e.a.b.e(api.getDrawable("sun"));
		// Sun sits at three fifths of i() and seven tenths of j(); with i() = 800 and j() = 480
		// that is 480 and 336.
		sun.b(i() * 3.0f / 5.0f);
		sun.c(j() * 7.0f / 10.0f);
		b(sun);

		//a rect for ground
		ground = new ScrollingBackground(-16, new h(0, 0, i(), j()), new j[]{api.findRegion("ground01"), api.findRegion("ground02"), api.findRegion("ground03"), api.findRegion("ground04"), api.findRegion("ground05")});
		b(ground);

        // Cloud rect starts a quarter of j() up and spans the remaining three quarters, e.g. 120
        // and 360 for j() = 480.
        clouds = new CloudLayer(-50, 100, new h(0, j() / 4, i(), j() * 3 / 4));
        clouds.addTextures(new j[]{api.findRegion("cloud01")});
        clouds.addTextures(new j[]{api.findRegion("cloud02")});
        clouds.addTextures(new j[]{api.findRegion("cloud03")});
        // resetClouds() runs only after all three cloud sets are added.
        clouds.resetClouds();
		b(clouds);
	}

	/**
	 * Only the ground restarts; sun and clouds keep their state.
	 */
	public void resetGround() {
		ground.nextTile();
	}
}
