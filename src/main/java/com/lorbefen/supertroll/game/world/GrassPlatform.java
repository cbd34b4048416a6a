/*
 * A kinematic Box2D ground strip tileCount by tileRows tiles of 3 units, drawn by a
 * PlatformRenderer built from grass regions. act advances scrollOffset at 12.5 units per second.
 * followCamera puts the body at the camera's left edge minus that offset, so the ground seems to
 * scroll while staying under the camera. Its body data carries index 2, which CollisionListener
 * reports as LANDED. resetPosition reads getStage(), so the actor must already be on a stage.
 */
package com.lorbefen.supertroll.game.world;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.viewport.Viewport;

import lorbefen.lib.game.SoundManager;
import lorbefen.lib.game.BaseGame;
import lorbefen.lib.a.b.physics.IndexedPoint;
import lorbefen.lib.game.util.MathHelper;

class GrassPlatform extends Actor {

	private static final String TAG = GrassPlatform.class.getSimpleName();
	private float scrollOffset;
	protected Body body;
	protected IndexedPoint data;
	protected final World world;
	private final Troll parentGroup;
	private TextureRegion topLeftTexture;
	private TextureRegion topMidTexture;
	private TextureRegion topRightTexture;
	private TextureRegion centerLeftTexture;
	private TextureRegion centerTexture;
	private TextureRegion centerRightTexture;
	private PlatformRenderer grassImage;
	private int tileCount, tileRows;

	public GrassPlatform(Viewport camera, World world, Troll parentGroup) {
		this.world = world;
		this.parentGroup = parentGroup;

		SoundManager api = BaseGame.getAssetManager();
		topLeftTexture = api.findRegion("grassTopLeft");
		topMidTexture = api.findRegion("grassTopMid");
		topRightTexture = api.findRegion("grassTopRight");
		// The centre-left, centre and centre-right slots all use the same "grassCenter" region.
		centerLeftTexture = api.findRegion("grassCenter");
		centerTexture = api.findRegion("grassCenter");
		centerRightTexture = api.findRegion("grassCenter");

		// The 3.0f tile size must match tileWidth, the body size in createBody and the scroll wrap
		// in act(delta).
		tileCount = MathHelper.fitCount(3.0f, camera.getWorldWidth());
		tileRows = 1;

		grassImage = PlatformRenderer
				.builder()
				.setTexTopLeft(topLeftTexture).setTexTopMid(topMidTexture).setTexTopRight(topRightTexture)
				.setTexCenterLeft(centerLeftTexture).setTexCenter(centerTexture).setTexCenterRight(centerRightTexture)
				.setTileWidth(3.0f).setTileHeight(3.0f)
				.setTileCountHorizontal(tileCount).setTileCountVertical(tileRows)
				.build();

		// create libgdx body and data
		createBody();
	}

	/**
	 * Puts the left edge on the camera's left edge and the bottom at y = 0. With camera x 20,
	 * viewport width 40 and data width 42: x = 20 - 20 + 21 = 21.
	 */
	public void resetPosition() {
		Camera vp = getStage().getCamera();
		body.setTransform(vp.position.x - vp.viewportWidth / 2 + data.width / 2, data.height / 2, 0);
		scrollOffset = 0.0f;
	}

	protected void createBody() {

		//platform body data
		data = new IndexedPoint(2, tileCount * 3.0f, tileRows * 3.0f);

		BodyDef bodyDef = new BodyDef();
		// Box2D positions are body centres, hence the half extents here and in setAsBox.
		bodyDef.position.set(new Vector2(data.width / 2, data.height / 2));
		// Kinematic bodies ignore forces and collisions, so only setTransform moves this one.
		bodyDef.type = BodyDef.BodyType.KinematicBody;
		body = world.createBody(bodyDef);
		body.setUserData(data);

		PolygonShape shape = new PolygonShape();
		shape.setAsBox(data.width / 2, data.height / 2);

		Fixture f = body.createFixture(shape, 0);
		// Box2D mixes friction as the square root of the product, so zero here gives frictionless
		// contacts with any fixture.
		f.setFriction(0.0f);

		// Same bits as CollisionFilters.platformFilter: category 8, colliding only with category
		// 2.
		Filter filter = new Filter();
		filter.categoryBits = 8;
		filter.maskBits = 2;
		f.setFilterData(filter);

		shape.dispose();
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// With delta 0.016 the offset grows by 0.2.
		scrollOffset += 12.5f * delta;

		// Wraps back a full tile, so the offset stays within [0, 3). The shift matches a whole
		// tile, so the jump back lands on an identical tile.
		if (3.0f <= scrollOffset) scrollOffset -= 3.0f;
	}

	public void followCamera(Camera vp) {
		// With camera left edge 0, width 42 and offset 1.5, x = -1.5 + 21 = 19.5, so the strip
		// spans -1.5 to 40.5.
		body.setTransform(-scrollOffset + vp.position.x - vp.viewportWidth / 2 + data.width / 2, data.height / 2, 0);
	}

	public float getRightEdge() {
		return body.getPosition().x + data.width / 2;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		// Passes the body's left edge and top edge to the renderer.
		grassImage.render(batch, body.getPosition().x - data.width / 2, body.getPosition().y + data.height / 2);
	}
}
