/*
 * Checks CameraZoom's static scale: each zoomIn adds 0.07 until the scale passes 1.5, so seven
 * calls give 1.49, the eighth 1.56 and the ninth changes nothing; reset returns it to exactly 1.
 */
package com.lorbefen.supertroll.game.assets;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CameraZoomTest {
    @Test
    public void zoomStepsUntilPastOneAndAHalfAndResets() {
        CameraZoom.reset();
        for (int i = 0; i < 7; i++) {
            CameraZoom.zoomIn();
        }
        assertEquals(1.49f, CameraZoom.scale, 0.001f);
        CameraZoom.zoomIn();
        CameraZoom.zoomIn();
        assertEquals(1.56f, CameraZoom.scale, 0.001f);
        CameraZoom.reset();
        assertEquals(1f, CameraZoom.scale, 0f);
    }
}
