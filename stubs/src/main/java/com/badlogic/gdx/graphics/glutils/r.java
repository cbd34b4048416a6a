package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

/**
 * Stand-in for the ProGuard name of libGDX's ShapeRenderer: the real ShapeRenderer; a_2 stands
 * for its enum ShapeType, which cannot be extended.
 */
public class r extends ShapeRenderer {
    public enum a_2 {
        Filled(ShapeType.Filled), Line(ShapeType.Line);

        private final ShapeType type;

        a_2(ShapeType type) {
            this.type = type;
        }
    }

    public void a(Matrix4 matrix) {
        setProjectionMatrix(matrix);
    }

    public void a(a_2 type) {
        begin(type.type);
    }

    public void a(Color color) {
        setColor(color);
    }

    public void a(float x, float y, float z) {
        point(x, y, z);
    }

    public void b(float x, float y, float x2, float y2) {
        line(x, y, x2, y2);
    }

    public void d() {
        end();
    }

    public void c() {
        dispose();
    }
}
