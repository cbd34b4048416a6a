package com.lorbefen.supertroll.screen2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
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

	private final Image sky;
	private final Image sun;
	private final ScrollingBackground ground;
	private final CloudLayer clouds;

	public BackgroundScene() {
		GameAssets api = (GameAssets)BaseGame.getAssetManager();
		sky = new Image(api.getDrawable("bg_sky"));
		GameUtils.fitScreen(sky, getCamera());
		addActor(sky);

		sun = new Image(api.getDrawable("sun"));
		// Sun sits at three fifths of the width and seven tenths of the height; with 800 by 480
		// that is 480 and 336.
		sun.setX(getWidth() * 3.0f / 5.0f);
		sun.setY(getHeight() * 7.0f / 10.0f);
		addActor(sun);

		//a rect for ground
		ground = new ScrollingBackground(-16, new Rectangle(0, 0, getWidth(), getHeight()), new TextureRegion[]{api.findRegion("ground01"), api.findRegion("ground02"), api.findRegion("ground03"), api.findRegion("ground04"), api.findRegion("ground05")});
		addActor(ground);

        // Cloud rect starts a quarter of the height up and spans the remaining three quarters, e.g.
        // 120 and 360 for a height of 480.
        clouds = new CloudLayer(-50, 100, new Rectangle(0, getHeight() / 4, getWidth(), getHeight() * 3 / 4));
        clouds.addTextures(new TextureRegion[]{api.findRegion("cloud01")});
        clouds.addTextures(new TextureRegion[]{api.findRegion("cloud02")});
        clouds.addTextures(new TextureRegion[]{api.findRegion("cloud03")});
        // resetClouds() runs only after all three cloud sets are added.
        clouds.resetClouds();
		addActor(clouds);
	}

	/**
	 * Only the ground restarts; sun and clouds keep their state.
	 */
	public void resetGround() {
		ground.nextTile();
	}
}
