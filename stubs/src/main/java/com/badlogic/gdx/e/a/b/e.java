package com.badlogic.gdx.e.a.b;

import com.badlogic.gdx.e.a.ActorNames;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Stand-in for the ProGuard name of libGDX's Image: the real Image, with act, setWidth and
 * setHeight routed to the hooks a(float), d(float) and e(float) that subclasses override.
 */
public class e extends Image implements ActorNames {
    public e() {
    }

    public e(Drawable drawable) {
        super(drawable);
    }

    public e(TextureRegion region) {
        super(region);
    }

    public void a(Drawable drawable) {
        setDrawable(drawable);
    }

    public void I() {
        pack();
    }

    @Override
    public void act(float delta) {
        a(delta);
    }

    public void a(float delta) {
        super.act(delta);
    }

    @Override
    public void setWidth(float width) {
        d(width);
    }

    @Override
    public void d(float width) {
        super.setWidth(width);
    }

    @Override
    public void setHeight(float height) {
        e(height);
    }

    @Override
    public void e(float height) {
        super.setHeight(height);
    }
}
