package com.badlogic.gdx.graphics;

/**
 * Stand-in for the ProGuard name of libGDX's Color: the real Color, with valueOf and the constants
 * the code names by letter.
 */
public class b extends Color {
    public static final b c = new b(Color.WHITE);
    public static final b s = new b(Color.YELLOW);
    public static final b z = new b(Color.RED);

    public b(float r, float g, float b, float a) {
        super(r, g, b, a);
    }

    public b(Color color) {
        super(color);
    }

    public static Color a(String hex) {
        return Color.valueOf(hex);
    }
}
