/*
 * Records the first classified contact between the body whose user data index is 1 and any other
 * body. It turns the other body's index into a CollisionState that stays latched until reset().
 * The constructor registers the listener with the world, so Box2D calls beginContact during world
 * steps. The getters expose the latched contact, the other body and its data.
 */
package com.lorbefen.supertroll.game.world;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;

import lorbefen.lib.a.b.physics.IndexedPoint;

public class CollisionListener implements ContactListener {

	private CollisionState state = CollisionState.NONE;

	/**
	 * Starts false, so nothing is recorded until setEnabled(true) is called.
	 */
	private boolean enabled;
	private Contact contact = null;
	private Body hitBody = null;
	private Body otherBody = null;
	private IndexedPoint hitData = null;
	private IndexedPoint otherData = null;
	private IndexedPoint fixtureData = null;
	private boolean scoring = false;
	private final GameStage owner;

	public enum CollisionState {
		NONE,
		LANDED,
		OBSTACLE,
		SCORING,
	}

	public CollisionState getState() {
		return state;
	}

	public Contact getContact() {
		return contact;
	}

	public Body getOtherBody() {
		return otherBody;
	}

	public IndexedPoint getOtherData() {
		return otherData;
	}

	public boolean isScoring() {
		return scoring;
	}

	public CollisionListener(GameStage parent, World world) {
		owner = parent;
		world.setContactListener(this);
	}

	public void setEnabled(boolean state) {
		enabled = state;
	}

	public void reset() {
		state = CollisionState.NONE;
		scoring = false;
	}

	@Override
	public void beginContact(Contact contact) {
		if (!enabled) return;
		// A latched state drops every further contact until reset() sets NONE again.
		if (state != CollisionState.NONE) return;
		Fixture fA, fB;
		Body bA, bB;
		fA = contact.getFixtureA();
		fB = contact.getFixtureB();
		bA = contact.getFixtureA().getBody();
		bB = contact.getFixtureB().getBody();
		// Every body here must carry IndexedPoint user data, or reading index below throws a
		// NullPointerException.
		IndexedPoint dataA = (IndexedPoint)bA.getUserData();
		IndexedPoint dataB = (IndexedPoint)bB.getUserData();
		// The index-1 body may be either fixture, so both orders are checked and normalised into
		// hit and other.
		if (dataA.index == 1) {
			hitBody = bA;
			otherBody = bB;
			hitData = dataA;
			otherData = dataB;
			fixtureData = (IndexedPoint)fB.getUserData();//user data for fixture
		} else if (dataB.index == 1) {
			hitBody = bB;
			otherBody = bA;
			hitData = dataB;
			otherData = dataA;
			fixtureData = (IndexedPoint)fA.getUserData();
		}

		if (hitBody == null) {
			state = CollisionState.NONE;
			return;
		}

		this.contact = contact;

		state = CollisionState.NONE;
		// Index 2 is GrassPlatform's data and 4 is Hammer's. An unlisted index leaves NONE, so a
		// later contact can still be classified. Index 5 gives SCORING with scoring true; 6 gives
		// SCORING with scoring false.
		switch (otherData.index) {
			case 2://grass platform 1
				state = CollisionState.LANDED;
				break;
			case 3://static obstacle
			case 4://dynamic obstacle
				state = CollisionState.OBSTACLE;
				break;
			case 5:
			case 6:
				state = CollisionState.SCORING;
				scoring = otherData.index == 5;
				break;
		}
	}

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}
}
