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
		noFilter.a = 0;
		noFilter.b = 0;

		playerFilter = new com.badlogic.gdx.physics.box2d.f();
		playerFilter.a = 2;
		playerFilter.b = 12;

		hammerFilter = new com.badlogic.gdx.physics.box2d.f();
		hammerFilter.a = 4;
		hammerFilter.b = 2;

		platformFilter = new com.badlogic.gdx.physics.box2d.f();
		platformFilter.a = 8;
		platformFilter.b = 2;
	}
}
