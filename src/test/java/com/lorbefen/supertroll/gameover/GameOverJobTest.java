/*
 * Checks the game-over panel end to end on a Robolectric Device: what it shows for a score against
 * the best, what its buttons ask the host to open, and how the score counts up and the new-best
 * badge appears. Rounds come from DeathJobTest's helpers. device.opened() is called once to drop
 * earlier requests, so get(0) after a tap is the request that tap made. The last test drives the
 * panel directly, setting scores and calling showPanel and update by hand.
 */
package com.lorbefen.supertroll.gameover;

import static com.lorbefen.supertroll.game.world.DeathJobTest.launch;
import static com.lorbefen.supertroll.game.world.DeathJobTest.round;
import static com.lorbefen.supertroll.game.world.DeathJobTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.lorbefen.supertroll.android.AndroidLauncher;
import com.lorbefen.supertroll.game.GameScoreData;

import lorbefen.device.Device;
import lorbefen.device.Shown;
import lorbefen.lib.core.game.transition.Transition;
import lorbefen.lib.game.BaseGame;

@RunWith(RobolectricTestRunner.class)
public class GameOverJobTest {
    private final Device device = new Device(AndroidLauncher.class, false);

    @After
    public void close() {
        device.close();
    }

    private static GameOverGroup panel() {
        // The panel is the first child of the dialog manager's stage root.
        return (GameOverGroup) BaseGame.getDialogManager().getStage().getRoot().getChild(0);
    }

    private List<String> texts() {
        return Shown.texts(Shown.stages(device));
    }

    @Test
    public void roundEndShowsScoreAgainstBestAndReportsTheBest() {
        launch(device);
        // Signed in, so what the host is told reaches the leaderboard.
        device.tap(120, 192);
        device.answer(true);
        // A perfect landing on the first platform scores 2, then off the bottom.
        round(device, 85);
        until(device, () -> Shown.screen(device).endsWith("panel"));
        // The badge is hidden when the panel first shows and appears only after the count-up.
        assertFalse(panel().newBestImage.isVisible());
        device.run(1.5f);
        // Best shows the old best of 0 while the stored best is already 2.
        assertTrue(texts().containsAll(List.of("Hurrah, you rock!", "Score  2", "Best  0")));
        assertTrue(panel().newBestImage.isVisible());
        assertEquals(2, ((GameScoreData) BaseGame.getGameData()).getBestScore());
        device.opened();
        device.tap(120, 232);
        // The leaderboard request carries the new best.
        assertTrue(device.opened().get(0).contains("BEST_SCORE=\"2\""));
    }

    @Test
    public void panelButtonsReachTheHostAndLeadOn() {
        launch(device);
        round(device);
        until(device, () -> Shown.screen(device).endsWith("panel"));
        device.opened();
        // Leaderboard (signed out: sign-in), share score, SHARE..., RATE.
        int[][] at = {{120, 232}, {350, 232}, {410, 302}, {32, 302}};
        // Each tap must make the host open something containing the matching string; the share
        // reports the 0 points of this round.
        String[] opens = {"GOOGLE_SIGN_IN", "I got 0 points", "play.google.com", "market://"};
        for (int i = 0; i < at.length; i++) {
            device.tap(at[i][0], at[i][1]);
            assertTrue(device.opened().get(0).contains(opens[i]));
        }
        // The centre button goes straight into a new round with score 0.
        device.tap(235, 232);
        assertEquals("game", Shown.screen(device));
        assertTrue(texts().contains("SCORE: 0"));
        device.tap(235, 160);
        until(device, () -> Shown.screen(device).endsWith("panel"));
        // The top-left button returns to the intro through the cloud transition, and the game
        // screen stays shown while it runs.
        device.tap(19, 19);
        assertTrue(((Transition) BaseGame.getStageManager().get(3)).isRunning());
        assertEquals("game", Shown.screen(device));
        until(device, () -> Shown.screen(device).equals("intro"));
    }

    @Test
    public void messageByScoreAndBestCountUpAndBadge() {
        launch(device);
        GameScoreData scores = (GameScoreData) BaseGame.getGameData();
        // A new best counts up to the score, then the badge shrinks in; a score under the best gets no badge.
        for (int best : new int[] {10, 40}) {
            // 30 against a best of 10 is a new best; against 40 it is not.
            scores.setLastScore(30);
            scores.setBestScore(best);
            // showPanel(1, null) opens the game-over panel that panel() reads.
            BaseGame.getDialogManager().showPanel(1, null);
            GameOverGroup panel = panel();
            List<Integer> shown = new ArrayList<>();
            for (int i = 0; i < 90; i++) {
                // 90 manual steps of 1/60 s, 1.5 s in all, recording the shown score after each.
                panel.update(1 / 60f);
                shown.add(panel.score);
                // The badge may only be visible once the count has reached 30.
                if (panel.newBestImage.isVisible()) assertEquals(30, (int) panel.score);
            }
            // Counted from 0 once the score label fades in: up through the numbers between, to 30.
            List<Integer> up = shown.subList(shown.indexOf(0), 90);
            assertTrue(up.stream().anyMatch(n -> n > 0 && n < 30) && up.get(up.size() - 1) == 30);
            for (int i = 1; i < up.size(); i++) assertTrue(up.get(i) >= up.get(i - 1));
            assertEquals(best < 30, panel.newBestImage.isVisible());
            // The badge's scale is 1 after 1.5 s, so the shrink has finished.
            assertEquals(1f, panel.newBestImage.getScaleX(), 0f);
            panel.hide();
        }
        // Rows are last score, best and expected message; below a best of 50 the message changes
        // at 5, 10, 20 and 30, and each two-value band is tested at both ends.
        Object[][] cases = {{0, 0, "Oops! Did I say it's hard?"}, {100, 99, "You're truly Super Troll!"},
                {99, 50, "Hurrah, you rock!"}, {7, 7, "You made it! Again?"}, {4, 5, "Very close! Try again!"},
                {4, 50, "I warned you. It's hard!"}, {5, 50, "Good! But not enough"}, {9, 50, "Good! But not enough"},
                {10, 50, "Nice try! Go on man"}, {19, 50, "Nice try! Go on man"}, {20, 50, "It's hurt, I know"},
                {29, 50, "It's hurt, I know"}, {30, 50, "Winner never quit"}};
        for (Object[] c : cases) {
            scores.setLastScore((Integer) c[0]);
            scores.setBestScore((Integer) c[1]);
            BaseGame.getDialogManager().showPanel(1, null);
            assertEquals(c[2], panel().gameOverLabel.getText().toString());
            panel().hide();
        }
    }
}
