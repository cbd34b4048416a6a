/*
 * One stretch of obstacles: a Platform of tileCount 3-unit tiles built from x, plus a hammer above
 * its top body when isMoving is set. finished stays true until the first spawn, so an unused
 * segment reports as offscreen. reset destroys the platform's and hammer's physics objects.
 */
package com.lorbefen.supertroll.game.world;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.viewport.Viewport;

import lorbefen.lib.gdx.game.tools.Logger;

class ObstacleSegment {

	private static final String TAG = ObstacleSegment.class.getSimpleName();

	private final Viewport viewport;
	protected final World world;
	private final Platform platform;
	private final Hammer hammer;
	private float startX;
	private float length;
	private float baseY;
	private boolean finished = true;

	public float getBaseY() {
		return baseY;
	}

	ObstacleSegment(Viewport viewport, World world) {
		this.viewport = viewport;
		this.world = world;
		this.platform = new Platform(world);

		hammer = new Hammer(world);
	}

	public boolean isOffscreen(float x) {
		// Start 30 and 4 tiles give length 12 and end 42, so the segment counts as offscreen once
		// x passes 48.
		return finished || (getEndX() + length / 2) < x;
	}

	public void spawn(float x, float y, int tileCount, boolean isMoving) {
		Logger.debug(TAG, "spawned at " + x + ", tile count = " + tileCount);

		startX = x;
		length = tileCount * 3.0f;
		baseY = y;

		platform.build(x, y, tileCount, viewport.getWorldHeight());

		if (isMoving) {
			// The hammer is placed 8 units above the platform top; Hammer.spawn then raises its
			// pivot by one hammer height more.
			hammer.spawn(platform.topBody.getPosition().x, platform.getTopY() + 8.0f);
		}

		finished = false;
	}

	public void draw(Batch batch, float parentAlpha) {
		platform.draw(batch);
		hammer.draw(batch);
	}

	public float getEndX() {
		return startX + length;
	}

	public void reset() {
		platform.destroy();
		hammer.destroy();
	}
}
