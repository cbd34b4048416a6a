package com.badlogic.gdx.graphics.g2d;

/**
 * Stand-in for the ProGuard name of libGDX's Batch: a real SpriteBatch, the one every Stage
 * stand-in (com.badlogic.gdx.e.a.h) draws with, so the draw hooks of the Actor stand-ins get it.
 */
public class a_2 extends SpriteBatch {
    public void a(TextureRegion region, float x, float y, float width, float height) {
        draw(region, x, y, width, height);
    }

    public void a(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation) {
        draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }
}
