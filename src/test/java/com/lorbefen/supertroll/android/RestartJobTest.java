/*
 * Checks on a Robolectric device that the music setting, tutorial completion and best score
 * outlive a relaunch: the first session changes all three and the second launch reads them back.
 * It reuses DeathJobTest's launch, round and until helpers, so it depends on their intro-then-PLAY
 * sequence and tap positions.
 */
package com.lorbefen.supertroll.android;

import static com.lorbefen.supertroll.game.world.DeathJobTest.launch;
import static com.lorbefen.supertroll.game.world.DeathJobTest.round;
import static com.lorbefen.supertroll.game.world.DeathJobTest.until;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.lorbefen.supertroll.game.GameSettings;

import lorbefen.device.Device;
import lorbefen.device.Shown;
import lorbefen.lib.game.BaseGame;

@RunWith(RobolectricTestRunner.class)
public class RestartJobTest {
    @Test
    public void bestTutorialAndSettingsSurviveARestart() {
        Device device = new Device(AndroidLauncher.class, false);
        launch(device);
        // After the relaunch this same spot must show btnMusicOff, so the setting changed by this
        // tap has to be stored.
        device.tap(417, 19);
        // A perfect landing scores 2, the new best.
        round(device, 85);
        until(device, () -> Shown.screen(device).endsWith("panel"));
        // Three rounds of 5 complete the tutorial, as GameRulesTest shows; they are recorded
        // directly instead of played.
        for (int i = 0; i < 3; i++) ((GameSettings) BaseGame.getSettings()).recordTutorialProgress(5);
        launch(device);
        assertTrue(Shown.texts(Shown.stages(device)).contains("[btnMusicOff @417,19]"));
        assertTrue(((GameSettings) BaseGame.getSettings()).isTutorialComplete());
        // With no taps after the first, this round scores 0, so any best shown can only be the 2
        // kept from the first session.
        round(device);
        until(device, () -> Shown.screen(device).endsWith("panel"));
        device.run(1.5f);
        assertTrue(Shown.texts(Shown.stages(device)).contains("Best  2"));
        device.close();
    }
}
