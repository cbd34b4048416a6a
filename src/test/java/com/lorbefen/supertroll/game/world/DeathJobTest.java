/*
 * Drives the full Android app on a Robolectric Device to check each way a round ends, and supplies
 * the launch, until and round helpers that the other job tests import. Each case relaunches and
 * plays a round tapped at given frames; ends then reads the GameStage's private troll and contacts
 * by reflection, waits for the troll to die, and checks what it hit, the knock-back or fall,
 * whether the camera shook, and that the game-over panel appears. The last case completes the
 * tutorial first, so the round has hammers.
 */
package com.lorbefen.supertroll.game.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.physics.box2d.Body;
import com.lorbefen.supertroll.android.AndroidLauncher;
import com.lorbefen.supertroll.game.GameSettings;

import lorbefen.device.Device;
import lorbefen.device.Shown;
import lorbefen.lib.game.BaseGame;

/**
 * Rounds on the tutorial layout (first platform 8 past the grass, top 3) and, after the tutorial,
 * with a hammer on the first platform. Tap frames are counted from the tap that starts the run.
 */
@RunWith(RobolectricTestRunner.class)
public class DeathJobTest {
    /**
     * One app per test instance, closed after each test by close.
     */
    private final Device device = new Device(AndroidLauncher.class, false);

    /** Starts the app, which shows the intro. */
    public static void launch(Device device) {
        device.launch();
        until(device, () -> Shown.screen(device).equals("intro"));
    }

    /** Draws frames until the condition holds, for at most 10 s. */
    public static void until(Device device, BooleanSupplier condition) {
        // 600 frames is 10 s at 60 frames a second; the final assert turns a timeout into a test
        // failure.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) device.frames(1);
        assertTrue(condition.getAsBoolean());
    }

    /** From the intro: PLAY, the first tap, then a tap at each given frame after it. */
    public static GameStage round(Device device, int... taps) {
        // The pauses around the PLAY tap give the intro and the move to the game screen time to
        // finish before the first tap lands.
        device.run(0.5f);
        device.tap(235, 191);
        device.run(1.5f);
        device.tap(235, 160);
        int frame = 0;
        for (int tap : taps) {
            // Waits measured from the first tap, with frame moved 2 past each tap: for taps 100
            // and 153 it waits 100 frames, taps, then 153 - 102 = 51 frames and taps.
            device.frames(tap - frame);
            device.tap(235, 160);
            frame = tap + 2;
        }
        // Stage 1 of those shown is the game stage.
        return (GameStage) Shown.stages(device).get(1);
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object of, String name) throws Exception {
        Field field = of.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(of);
    }

    @After
    public void close() {
        device.close();
    }

    @Test
    public void hitsAndFallsEndTheRound() throws Exception {
        launch(device);
        // A jump from low in the gap meets the platform's side: knocked back, then the ending animation.
        ends(round(device, 127), 3, true);
        launch(device);
        // Coming down on the platform's corner short of its middle: left on the edge, no animation.
        ends(round(device, 76), 5, false);
        launch(device);
        // No tap after the first: off the grass into the gap and off the bottom, no hit recorded.
        ends(round(device), 2, true);
        // Tutorial complete, so the next round uses the post-tutorial layout.
        for (int i = 0; i < 3; i++) ((GameSettings) BaseGame.getSettings()).recordTutorialProgress(5);
        launch(device);
        // Landed on the first platform, a jump runs into its hammer.
        ends(round(device, 100, 153), 4, true);
    }

    private void ends(GameStage stage, int hit, boolean animated) throws Exception {
        Troll troll = get(stage, "troll");
        CollisionListener contacts = get(stage, "contacts");
        Camera camera = stage.getCamera();
        // Camera height before the death, to tell whether it moves (the shake) and comes back.
        float y = camera.position.y;
        until(device, () -> troll.state == Troll.State.DYING || troll.state == Troll.State.DEAD);
        // The index of the body latched by the listener at the first contact.
        assertEquals(hit, contacts.getOtherData().index);
        Body body = troll.getBody();
        // A hit on index 3 or 4 leaves the troll moving left at 12.5.
        if (hit == 3 || hit == 4) assertEquals(-12.5f, body.getLinearVelocity().x, 0.01f);
        // A fall keeps index 2, the grass last touched, and the troll is below y = -4 by the time
        // it dies.
        if (hit == 2) assertTrue(body.getPosition().y < -4);
        Body corner = contacts.getOtherBody();
        // Left on an edge, the troll's centre sits 0.5 left of and 0.5 above the corner body's
        // position, to within 1e-4.
        if (hit == 5) {
            assertEquals(corner.getPosition().x - 0.5f, body.getPosition().x, 1e-4f);
            assertEquals(corner.getPosition().y + 0.5f, body.getPosition().y, 1e-4f);
        }
        assertEquals(hit == 5, troll.hasFellOff());
        boolean shaken = false;
        int frames = 0;
        // Counts frames until the panel shows, at most 600, noting any change in camera height
        // along the way.
        for (; !Shown.screen(device).endsWith("panel") && frames < 600; frames++) {
            device.frames(1);
            shaken |= camera.position.y != y;
        }
        assertTrue(Shown.screen(device).endsWith("panel"));
        assertEquals(animated, shaken);
        // A shake must end with the camera back at its starting height.
        assertEquals(y, camera.position.y, 0f);
        // Lying on the edge a second before the panel.
        if (hit == 5) assertTrue(frames > 50);
    }
}
