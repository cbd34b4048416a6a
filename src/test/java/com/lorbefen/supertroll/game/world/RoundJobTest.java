/*
 * Plays the first tutorial round and the round after it on a Robolectric Device, checking the
 * tutorial layout, scoring and combos, the camera follow, the level-up speed-up and swinging
 * hammers. A separate test shows that PhysicsStage runs fixed steps only for the scaled time it is
 * given. Private state such as the troll, segments, timeScale and images is read by reflection
 * through get, which walks up the superclasses. land steers landings with taps worked out from a
 * projectile estimate, and recording captures draw coordinates through a Batch proxy.
 */
package com.lorbefen.supertroll.game.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.lorbefen.supertroll.android.AndroidLauncher;
import com.lorbefen.supertroll.game.GameSettings;
import com.lorbefen.supertroll.game.assets.CameraZoom;

import lorbefen.device.Device;
import lorbefen.device.Shown;
import lorbefen.lib.a.b.physics.IndexedPoint;
import lorbefen.lib.a.b.physics.PhysicsStage;
import lorbefen.lib.core.game.transition.Transition;
import lorbefen.lib.game.BaseGame;

@RunWith(RobolectricTestRunner.class)
public class RoundJobTest {
    private final Device device = new Device(AndroidLauncher.class, false);
    /**
     * Set once the game stage exists; x and land read it.
     */
    private Troll troll;

    /** A batch that keeps the given argument (x 1, y 2) of each draw call. */
    public static Batch recording(List<Float> drawn, int argument) {
        return (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[] {Batch.class},
                (proxy, method, args) -> {
                    // Every call on the proxy is recorded, so the code drawn with it must make
                    // only calls whose argument at that position is a Float.
                    drawn.add((Float) args[argument]);
                    return null;
                });
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object o, String name) throws ReflectiveOperationException {
        // Climbs from the runtime class until one declares the name; if none does, c reaches null
        // and the next lookup throws NullPointerException.
        for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            }
            catch (NoSuchFieldException e) {
            }
        }
    }

    private String texts() {
        return Shown.texts(Shown.stages(device)).toString();
    }

    private float x() {
        return troll.getBody().getPosition().x;
    }

    /** Taps as a player would (jump at the edge, tumble when in reach) to land with the troll's centre near aim. */
    private void land(float edge, float aim, float top) {
        // Loops until the troll is running again at aim - 1.5 or beyond, that is, landed near the
        // target; 300 passes at most.
        for (int f = 0; troll.state != Troll.State.RUNNING || x() < aim - 1.5f; f++) {
            assertTrue(f < 300);
            // Height above the target top, less the 2 that the troll's centre sits above a surface
            // (5 on the top of 3 below).
            float fall = troll.getBody().getPosition().y - 2 - top;
            // t = (27 + sqrt(729 + 117.6 fall)) / 58.8 solves fall + 27t - 29.4t² = 0, the time
            // until the troll comes back down to the top, and 12.5t is the ground covered in that
            // time; with fall 0, t ≈ 0.918 and the reach is ≈ 11.5.
            boolean reach = x() + 12.5f * (27 + (float) Math.sqrt(729 + 117.6f * fall)) / 58.8f >= aim;
            // A running troll jumps once the landing reaches aim or it is within 0.5 of the edge,
            // and a jumping troll taps again to tumble once in reach; otherwise one frame passes.
            if (troll.state == Troll.State.RUNNING && (reach || x() > edge - 0.5f) || troll.state == Troll.State.JUMPING && reach) device.tap(235, 160);
            else device.frames(1);
        }
    }

    @Test
    public void playStartsATutorialRoundThatScoresCombosAndLevelsUpThenRoundsWithHammers() throws Exception {
        device.launch();
        device.tap(235, 191);
        // Stage 3 of the stage manager is the cloud transition that PLAY starts.
        Transition clouds = (Transition) BaseGame.getStageManager().get(3);
        assertTrue(clouds.isRunning());
        assertEquals("intro", Shown.screen(device));
        device.run(2);
        assertTrue(!clouds.isRunning() && Shown.screen(device).equals("game"));
        List<Stage> stages = Shown.stages(device);
        GameStage stage = (GameStage) stages.get(1);
        troll = get(stage, "troll");
        List<ObstacleSegment> segments = get(get(stage, "obstacles"), "obstacles");
        assertEquals(Troll.State.INIT, troll.state);

        device.tap(235, 160);
        assertEquals(Troll.State.JUMPING, troll.state);
        // The tutorial: heights 3, 6, 6 after gaps of 8, 16 and 10; only the third has a hammer.
        float start = ((GrassPlatform) get(stage, "ground")).getRightEdge() + 8;
        float[] heights = {3, 6, 6}, gaps = {16, 10};
        for (int i = 0; i < 3; i++) {
            ObstacleSegment s = segments.get(i);
            assertEquals(start, (float) get(s, "startX"), 1e-4f);
            assertEquals(heights[i], s.getBaseY(), 0f);
            // Only the third segment's hammer has a body.
            assertEquals(i == 2, get(get(s, "hammer"), "hammerBody") != null);
            if (i < 2) start = s.getEndX() + gaps[i];
        }
        // A platform's tiles reach down to its body's bottom.
        Platform platform = get(segments.get(0), "platform");
        List<Float> ys = new ArrayList<>();
        // Drawing through the recording batch collects each tile's y; the lowest must equal the
        // top minus the body's height.
        platform.draw(recording(ys, 2));
        assertEquals(platform.getTopY() - ((IndexedPoint) get(platform, "size")).height, Collections.min(ys), 1e-4f);
        device.tap(235, 160);
        assertEquals(Troll.State.TUMBLING, troll.state);
        for (int i = 0; i < 120 && troll.state != Troll.State.RUNNING; i++) device.frames(1);
        // The tumble ends running on the grass, centre at 5.
        assertEquals(5f, troll.getBody().getPosition().y, 0.1f);
        assertTrue(texts().contains("SCORE: 0"));

        // Right on the left edge: combo 2, two points, the perfect-landing image.
        ObstacleSegment first = segments.get(0), second = segments.get(1);
        // From the grass edge, aims 0.5 past the first platform's start, whose top is 3.
        land(((GrassPlatform) get(stage, "ground")).getRightEdge(), (float) get(first, "startX") + 0.5f, 3);
        device.frames(6);
        assertTrue(texts().contains("SCORE: 2") && texts().contains("COMBO x2"));
        assertTrue(((Actor) get(stage, "perfectLandingImage")).getColor().a > 0.9f);

        // The camera closes its gap to the troll at a rate of 1 a second.
        Camera camera = stage.getCamera();
        // Camera moved 4 beyond its lead of 3 over the troll; after 30 frames (0.5 s) the surplus
        // should decay to 4e^-0.5 ≈ 2.43.
        camera.position.x = x() + 3 + 4;
        device.frames(30);
        assertEquals(4 * Math.exp(-0.5), camera.position.x - x() - 3, 0.05);

        // Further in: the combo goes back to 1, one point.
        float left = get(second, "startX");
        land(first.getEndX(), left + 5, 6);
        device.frames(40);
        assertTrue(texts().contains("SCORE: 3") && !texts().contains("COMBO"));

        // Eight more landings make the tenth: time speeds up and the level-up image shows.
        for (int i = 0; i < 8; i++) {
            device.tap(235, 160);
            // Each tap starts a jump, then the troll is placed 0.1 above its resting height on the
            // second platform (6 + 2), running at 12.5, so it lands at once and scores one.
            troll.getBody().setTransform(left + 5, 8.1f, 0);
            troll.getBody().setLinearVelocity(12.5f, 0);
            device.frames(10);
        }
        // Ten landings in all: 2 + 1 + 8 = 11.
        assertTrue(texts().contains("SCORE: 11"));
        // The tenth landing zooms in one 0.07 step and raises the time scale to the same 1.07.
        assertEquals(1.07f, CameraZoom.scale, 1e-5f);
        assertEquals(1.07f, (float) get(stage, "timeScale"), 1e-5f);
        assertTrue(((Actor) get(stages.get(2), "levelUpImage")).getColor().a > 0.9f);
        assertTrue(((GameSettings) BaseGame.getSettings()).isTutorialComplete());

        // The next round: hammers from the first platform on, swinging; segments placed one after another.
        device.run(5);
        assertEquals("game + game-over panel", Shown.screen(device));
        // The panel's centre button starts a new round; the second tap starts the run.
        device.tap(235, 232);
        device.tap(235, 160);
        // The same list now holds the post-tutorial segments.
        ObstacleSegment a = segments.get(0), b = segments.get(1), c = segments.get(2);
        assertEquals(6f, a.getBaseY(), 0f);
        for (ObstacleSegment s : new ObstacleSegment[] {a, b, c}) {
            assertNotNull(get(get(s, "hammer"), "hammerBody"));
        }
        Body hammer = get(get(a, "hammer"), "hammerBody");
        float angle = hammer.getAngle();
        device.frames(60);
        // The angle falls by over 0.1 in one second, so the hammer swings.
        assertTrue(hammer.getAngle() < angle - 0.1f);
        float gap = (float) get(b, "startX") - a.getEndX();
        assertTrue(gap >= 10 && gap <= 20 && (float) get(c, "startX") - b.getEndX() >= 10);
        // One frame with the camera past a's end by 7.5 + 15 + 0.5 moves a ahead of c, at least 10
        // past c's end.
        camera.position.x = a.getEndX() + 7.5f + 15 + 0.5f;
        device.frames(1);
        assertTrue((float) get(a, "startX") >= c.getEndX() + 10);
    }

    @Test
    public void physicsStepsOnlyTheTimeTheFramesBring() {
        device.launch();
        int[] steps = {0};
        PhysicsStage stage = new PhysicsStage() {
            @Override
            protected void onStep(float delta) {
                steps[0]++;
            }
        };
        // In slow motion a frame brings less than one 1/300 s step: none runs yet.
        stage.setTimeScale(0.05f);
        // 0.05 s at scale 0.05 is 0.0025 s, less than one step of 1/300 s (about 0.0033).
        stage.act(0.05f);
        assertEquals(0, steps[0]);
        stage.setTimeScale(1);
        // 0.05 s at scale 1 is 15 steps of 1/300 s; even with 0.0025 s left over, 0.0525 s still
        // holds only 15 whole steps.
        stage.act(0.05f);
        assertEquals(15, steps[0]);
    }
}
