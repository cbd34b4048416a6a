/*
 * Shared Box2D collision filters. Box2D pairs two fixtures only when each one's mask has the
 * other's category bit. The player (category 2, mask 12 = 4 + 8) meets hammers (4) and platforms
 * (8), and those two ignore each other. noFilter meets nothing.
 */
package com.lorbefen.supertroll.game.world;

import com.badlogic.gdx.physics.box2d.Filter;

class CollisionFilters {
	public static final Filter noFilter;
	public static final Filter playerFilter;
	public static final Filter hammerFilter;
	public static final Filter platformFilter;

	static {
		noFilter = new Filter();
		noFilter.categoryBits = 0;
		noFilter.maskBits = 0;

		playerFilter = new Filter();
		playerFilter.categoryBits = 2;
		playerFilter.maskBits = 12;

		hammerFilter = new Filter();
		hammerFilter.categoryBits = 4;
		hammerFilter.maskBits = 2;

		platformFilter = new Filter();
		platformFilter.categoryBits = 8;
		platformFilter.maskBits = 2;
	}
}
