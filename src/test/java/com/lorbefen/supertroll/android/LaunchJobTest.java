/*
 * Robolectric tests that launch the launcher activity on a simulated device and check the intro.
 * They cover the application class and logging switch, the banner sitting flush with the content
 * view's bottom, nothing being opened, the button layout, the ground and clouds scrolling, the
 * banner bouncing, and cloud recycling with fixed spacing. Private fields are read by name through
 * the get helper, so renamed fields break these tests.
 */
package com.lorbefen.supertroll.android;

import static com.lorbefen.supertroll.game.world.RoundJobTest.get;
import static com.lorbefen.supertroll.game.world.RoundJobTest.recording;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.view.View;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import lorbefen.device.Device;
import lorbefen.device.Shown;
import lorbefen.lib.a.b.background.ScrollingBackground;
import lorbefen.lib.core.game.LibConfig;

@RunWith(RobolectricTestRunner.class)
public class LaunchJobTest {
    private final Device device = new Device(AndroidLauncher.class, false);

    @Test
    public void launchShowsTheIntroWithTheBannerAtTheBottomAndAsksNothing() {
        device.launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        // Launching must have run the application's start-up, which leaves logging off.
        assertFalse(LibConfig.loggingEnabled);
        assertTrue(device.getActivity() instanceof AndroidLauncher);
        assertEquals("intro", Shown.screen(device));
        assertTrue(Shown.bannerShown(device));
        View banner = Shown.banner(device), content = device.getActivity().findViewById(android.R.id.content);
        int[] at = new int[2], top = new int[2];
        banner.getLocationInWindow(at);
        content.getLocationInWindow(top);
        // The bottoms match: the content's top plus its height equals the banner's top plus its
        // height, both in window coordinates.
        assertEquals(top[1] + content.getHeight(), at[1] + banner.getHeight());
        // No intent or dialog was opened, so the launch asks nothing of the user.
        assertEquals(List.of(), device.opened());
    }

    /** A cloud's x and width. */
    private static float[] cloud(Object cloud) throws ReflectiveOperationException {
        return new float[] {get(get(cloud, "position"), "x"), ((TextureRegion) get(cloud, "texture")).getRegionWidth()};
    }

    @Test
    public void introScrollsTheGroundDriftsAndRecyclesCloudsBouncesTheBannerAndShowsItsButtons() throws Exception {
        device.launch();
        List<Stage> stages = Shown.stages(device);
        // Each entry is a label or actor name with its position; these are the same positions
        // LauncherJobsTest taps.
        assertEquals("[[btnLeaderBoard @120,192], [btnPlay @235,191], [btnShare @350,192], [SHARE... @410,302], [RATE @32,302], "
                + "[btnMusicOn @417,19], [btnSoundOn @451,19]]", Shown.texts(stages).toString());
        Stage background = stages.get(0);
        Object sky = get(background, "sky"), sun = get(background, "sun"), ground = get(background, "ground"), layer = get(background, "clouds");
        // The background stage's actors, in draw order, are the sky, sun, ground and cloud layer.
        assertEquals(List.of(sky, sun, ground, layer), List.of(background.getActors().toArray()));
        float offset = get(ground, "offset");
        Actor banner = get(stages.get(1), "banner");
        // rest is the banner's position y less half its height, the lowest y the bounce reaches.
        float rest = (float) get(get(banner, "position"), "y") - banner.getHeight() / 2;
        List<Object> clouds = get(layer, "clouds");
        Object first = clouds.get(0);
        float x = get(get(first, "position"), "x");
        int count = clouds.size();

        device.frames(10);
        assertTrue((float) get(ground, "offset") < offset);
        assertTrue((float) get(get(first, "position"), "x") < x);
        assertTrue(banner.getY() > rest);
        // Steps single frames, up to 600, until the banner comes down to rest, then checks that it
        // lands exactly there and rises again on the next frame.
        for (int i = 0; i < 600 && banner.getY() > rest; i++) device.frames(1);
        assertEquals(rest, banner.getY(), 0f);
        device.frames(1);
        assertTrue(banner.getY() > rest);

        // Scrolling the other way, the ground's first tile still starts at or left of its x.
        ScrollingBackground right = new ScrollingBackground(16, new Rectangle(0, 0, 100, 20), new TextureRegion[] {get(ground, "tile")});
        right.act(0.05f);
        List<Float> xs = new ArrayList<>();
        right.draw(recording(xs, 1), 1);
        assertTrue(xs.get(0) <= 0);

        // Once past the left edge the first cloud goes; a new one follows the last's right edge, spacing 100 after it.
        for (int i = 0; i < 100 && clouds.get(0) == first; i++) device.frames(10);
        assertTrue(clouds.get(0) != first && cloud(first)[0] + cloud(first)[1] < 0);
        assertEquals(count, clouds.size());
        for (int i = 1; i < count; i++) {
            float[] last = cloud(clouds.get(i - 1)), next = cloud(clouds.get(i));
            // Checks every neighbouring pair, not only the new cloud, to a 0.05 tolerance for
            // float drift.
            assertEquals(last[0] + last[1] + 100, next[0], 0.05f);
        }
    }
}
