/*
 * A swinging hammer obstacle. spawn builds a dynamic body from the "hammer" entry of
 * physicBody.json and hangs it from a static pivot at the same point. A revolute joint limited to
 * ±30 degrees joins them, and the hammer starts at +30. spawn first calls destroy, so each
 * instance owns at most one joint and two bodies. draw rotates the texture about the pivot to
 * follow the body's angle.
 */
package com.lorbefen.supertroll.game.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import lorbefen.lib.game.BaseGame;
import lorbefen.lib.engine.game.physics.BodyShapeLoader;
import lorbefen.lib.a.b.physics.IndexedPoint;

class Hammer {
	private final TextureRegion texture;
	private final World world;
	private Body hammerBody;
	private Body pivotBody;
	private RevoluteJoint joint;
	private final IndexedPoint hammerData;
	private final BodyShapeLoader shapeLoader;

	Hammer(World world) {
		texture = BaseGame.getAssetManager().findRegion("hammer");
		this.world = world;
		// Index 4 is what CollisionListener classifies as OBSTACLE. Height keeps the texture's
		// aspect: a 300 by 150 region gives 9 / 300 * 150 = 4.5.
		hammerData = new IndexedPoint(4, 0, 0);
		hammerData.width = 9.0f;
		hammerData.height = 9.0f / texture.getRegionWidth() * texture.getRegionHeight();
		shapeLoader = new BodyShapeLoader(Gdx.files.internal("physicBody.json"));
	}

	void spawn(float x, float y) {
		destroy();
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.x = x;
		// The origin sits one hammer height above y; draw hangs the texture down from it, so the
		// unrotated image spans y to y + height.
		bodyDef.position.y = y + hammerData.height;
		hammerBody = world.createBody(bodyDef);
		hammerBody.setUserData(hammerData);

		FixtureDef fd = new FixtureDef();
		fd.friction = 0.0f;
		fd.density = 20.0f;

		shapeLoader.attachFixture(hammerBody, "hammer", fd, hammerData.width);
		// Every loaded fixture gets the hammer filter, so it collides only with category 2.
		for (Fixture f : hammerBody.getFixtureList()) {
			f.setFilterData(CollisionFilters.hammerFilter);
		}

		//create another body for joint
		BodyDef pivotDef = new BodyDef();
		pivotDef.type = BodyDef.BodyType.StaticBody;
		pivotDef.position.x = x;
		pivotDef.position.y = y + hammerData.height;
		pivotBody = world.createBody(pivotDef);

		RevoluteJointDef jDef = new RevoluteJointDef();
		// Both anchors at (0, 0) join the bodies at their origins, so the hammer turns about its
		// own origin.
		jDef.localAnchorA.set(0, 0);
		jDef.localAnchorB.set(0, 0);
		jDef.enableLimit = true;
		jDef.lowerAngle = (float) Math.toRadians(-30);
		jDef.upperAngle = (float) Math.toRadians(30);
		jDef.bodyA = pivotBody;
		jDef.bodyB = hammerBody;
		joint = (RevoluteJoint) world.createJoint(jDef);

		//start at the upper joint limit
		hammerBody.setTransform(hammerBody.getPosition().x, hammerBody.getPosition().y, (float) Math.toRadians(30));
	}

	/**
	 * The joint goes first and each reference is nulled, so repeated calls, as from spawn, do
	 * nothing.
	 */
	void destroy() {
		if (joint != null) {
			world.destroyJoint(joint);
			joint = null;
		}
		if (hammerBody != null) {
			world.destroyBody(hammerBody);
			hammerBody = null;
		}
		if (pivotBody != null) {
			world.destroyBody(pivotBody);
			pivotBody = null;
		}
	}

	void draw(Batch batch) {
		if (hammerBody != null) {
			// The rotation origin (width / 2, height) is the top centre of the drawn rectangle,
			// which is the body position. Box2D's radians become the degrees Batch expects.
			batch.draw(texture,
					hammerBody.getPosition().x - hammerData.width / 2, hammerBody.getPosition().y - hammerData.height,
					hammerData.width / 2, hammerData.height,
					hammerData.width, hammerData.height,
					1.0f, 1.0f,
					(float) Math.toDegrees(hammerBody.getAngle()));
		}
	}
}
