package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Matrix4;

/**
 * Stand-in for the ProGuard name of libGDX's Box2DDebugRenderer: the real renderer.
 */
public class b extends Box2DDebugRenderer {
    public void a(World world, Matrix4 projection) {
        render(world, projection);
    }

    public void c() {
        dispose();
    }
}
