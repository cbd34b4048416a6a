package com.lorbefen.supertroll.game.world;

/**
 * Values pair up: the player's 12 is 4 + 8, the hammer and platform values. Those two carry 2, the
 * player's value. noFilter is all zero.
 */
class CollisionFilters {
	public static final com.badlogic.gdx.physics.box2d.f noFilter;
	public static final com.badlogic.gdx.physics.box2d.f playerFilter;
	public static final com.badlogic.gdx.physics.box2d.f hammerFilter;
	public static final com.badlogic.gdx.physics.box2d.f platformFilter;

	static {
		noFilter = new com.badlogic.gdx.physics.box2d.f();
		noFilter.categoryBits = 0;
		noFilter.maskBits = 0;

		playerFilter = new com.badlogic.gdx.physics.box2d.f();
		playerFilter.categoryBits = 2;
		playerFilter.maskBits = 12;

		hammerFilter = new com.badlogic.gdx.physics.box2d.f();
		hammerFilter.categoryBits = 4;
		hammerFilter.maskBits = 2;

		platformFilter = new com.badlogic.gdx.physics.box2d.f();
		platformFilter.categoryBits = 8;
		platformFilter.maskBits = 2;
	}
}
