/*
 * Holds one shared static zoom factor: reset sets it to 1, and zoomIn adds 0.07 while it is below
 * 1.5, so it tops out near 1.56.
 */
package com.lorbefen.supertroll.game.assets;

public class CameraZoom {
    public static float scale = 1;

    public static void reset() {
        scale = 1;
    }

    public static void zoomIn() {
        if (scale < 1.5f) {
            scale += 0.07f;
        }
    }
}
