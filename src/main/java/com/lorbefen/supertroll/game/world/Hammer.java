package com.lorbefen.supertroll.game.world;

import com.badlogic.gdx.graphics.g2d.j;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.n;
import com.badlogic.gdx.physics.box2d.joints.o;

import lorbefen.lib.game.BaseGame;
import lorbefen.lib.engine.game.physics.BodyShapeLoader;
import lorbefen.lib.a.b.physics.IndexedPoint;

/**
 * Swinging hammer: a dynamic body pinned to a static pivot by a joint limited to ±30°. It is
 * rebuilt on every spawn.
 */
class Hammer {
	private final j texture;
	private final World world;
	private Body hammerBody;
	private Body pivotBody;
	private n joint;
	private final IndexedPoint hammerData;
	private final BodyShapeLoader shapeLoader;

	Hammer(World world) {
		texture = BaseGame.getAssetManager().findRegion("hammer");
		this.world = world;
		// Index 4 is OBSTACLE in CollisionListener. Height keeps the texture's proportions: 9 / 30
		// * 60 = 18.
		hammerData = new IndexedPoint(4, 0, 0);
		hammerData.width = 9.0f;
		hammerData.height = 9.0f / texture.r() * texture.s();
		// Shapes are loaded once per Hammer and reused by every spawn.
		shapeLoader = new BodyShapeLoader(com.badlogic.gdx.g.e.b("physicBody.json"));
	}

	void spawn(float x, float y) {
		// Clears any previous bodies first, so repeated spawns do not pile up bodies.
		destroy();
		com.badlogic.gdx.physics.box2d.a_2 bodyDef = new com.badlogic.gdx.physics.box2d.a_2();
		bodyDef.a = com.badlogic.gdx.physics.box2d.a_2.a_3.DynamicBody;
		bodyDef.b.d = x;
		// Both bodies start at the same point with joint anchors at their origins, so the pivot
		// stays on the hammer's origin.
		bodyDef.b.e = y + hammerData.height;
		hammerBody = world.a(bodyDef);
		hammerBody.a(hammerData);

		com.badlogic.gdx.physics.box2d.g fd = new com.badlogic.gdx.physics.box2d.g();
		fd.b = 0.0f;
		fd.d = 20.0f;

		// The filter is applied after attaching, to every fixture the loader created.
		shapeLoader.attachFixture(hammerBody, "hammer", fd, hammerData.width);
		for (Fixture f : hammerBody.j()) {
			f.a(CollisionFilters.hammerFilter);
		}

		//create another body for joint
		com.badlogic.gdx.physics.box2d.a_2 bodyDef2 = new com.badlogic.gdx.physics.box2d.a_2();
		bodyDef2.a = com.badlogic.gdx.physics.box2d.a_2.a_3.StaticBody;
		bodyDef2.b.d = x;
		bodyDef2.b.e = y + hammerData.height;
		pivotBody = world.a(bodyDef2);

		o jDef = new o();
		jDef.e.a(0, 0);
		jDef.f.a(0, 0);
		jDef.h_3 = true;
		// Swing is limited to ±30°, about ±0.52 rad.
		jDef.i = (float) Math.toRadians(-30);
		jDef.j = (float) Math.toRadians(30);
		jDef.b = pivotBody;
		jDef.c = hammerBody;
		joint = (n) world.a(jDef);

		//start at the upper joint limit
		hammerBody.a(hammerBody.b().d, hammerBody.b().e, (float) Math.toRadians(30));
	}

	void destroy() {
		// The joint goes first. In Box2D, destroying a body also destroys its joints, which would
		// leave this reference dangling. The null checks make repeated calls do nothing.
		if (joint != null) {
			world.a(joint);
			joint = null;
		}
		if (hammerBody != null) {
			world.a(hammerBody);
			hammerBody = null;
		}
		if (pivotBody != null) {
			world.a(pivotBody);
			pivotBody = null;
		}
	}

	void draw(com.badlogic.gdx.graphics.g2d.a_2 batch) {
		if (hammerBody != null) {
			// Rotates about the top centre, the body position, so the head hangs below the pivot.
			batch.a(texture,
					hammerBody.b().d - hammerData.width / 2, hammerBody.b().e - hammerData.height,
					hammerData.width / 2, hammerData.height,
					hammerData.width, hammerData.height,
					1.0f, 1.0f,
					(float) Math.toDegrees(hammerBody.c()));
		}
	}
}
