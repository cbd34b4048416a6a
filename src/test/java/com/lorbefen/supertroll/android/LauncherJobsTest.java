/*
 * Robolectric tests that drive the launcher activity by tapping fixed UI coordinates, running
 * simulated time and reading what the simulated device opened. Helpers reach by reflection into
 * the libGDX audio backend and into the sound pool's shadow to see the music state and the played
 * effects. Each test closes the device afterwards.
 */
package com.lorbefen.supertroll.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.lorbefen.supertroll.game.GameScoreData;

import lorbefen.device.Device;
import lorbefen.device.Shown;
import lorbefen.lib.game.BaseGame;

/**
 * The host's jobs through AndroidLauncher on the device: sound and music toggles, leaderboard,
 * sharing and rating, the banner and its refresh rule, the back button.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherJobsTest {
    /**
     * Tap targets in UI units as x,y strings; the intro ones match the positions that
     * LaunchJobTest reads from the shown texts.
     */
    private static final String PLAY = "235,191", LEADERBOARD = "120,192", SHARE = "350,192", SHARE_APP = "410,302", RATE = "32,302",
            MUSIC = "417,19", SOUND = "451,19", IN_GAME = "235,160", PANEL_LEADERBOARD = "120,232";
    private final Device device = new Device(AndroidLauncher.class, false);

    @After
    public void close() {
        device.close();
    }

    private void tap(String at) {
        String[] xy = at.split(",");
        // Asserting the tap's result makes a miss fail here rather than in a later check.
        assertTrue(device.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1])));
    }

    /** PLAY, the cloud transition, then the game screen waits for its first tap. */
    private void toGame() {
        tap(PLAY);
        // 1.5 s covers the cloud transition's cover and uncover before the game screen is checked.
        device.run(1.5f);
        assertEquals("game", Shown.screen(device));
    }

    /** A round with no further tap: the troll runs on until the round ends. */
    private void playRound() {
        tap(IN_GAME);
        // Six seconds with no tap is enough for the round to end and the game-over panel to
        // appear.
        device.run(6f);
        assertEquals("game + game-over panel", Shown.screen(device));
    }

    private static GameScoreData scores() {
        return (GameScoreData) BaseGame.getGameData();
    }

    private static Object field(Object from, Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(from);
    }

    /** The background music (the only Music the game makes) as the backend holds it. */
    private static boolean musicPlaying() throws Exception {
        // Takes the first entry of the audio backend's private musics list.
        return ((Music) ((List<?>) field(Gdx.audio, Gdx.audio.getClass(), "musics")).get(0)).isPlaying();
    }

    /** Effects played on this launch's SoundPool, as the device's sound pool records them. */
    private static int effectsPlayed() throws Exception {
        Object pool = field(Gdx.audio, Gdx.audio.getClass(), "soundPool");
        // Reads the Robolectric shadow's record of played sounds, so the count includes every
        // effect since this launch's pool was made.
        return ((List<?>) field(Shadow.extract(pool), ShadowSoundPool.class, "playedSounds")).size();
    }

    @Test
    public void soundAndMusicTogglesStopAndStartAndAreKeptAcrossARestart() throws Exception {
        device.launch();
        toGame();
        assertTrue(musicPlaying());
        int effects = effectsPlayed();
        tap(MUSIC);
        assertFalse(musicPlaying());
        assertEquals("the click sounds while effects are on", effects + 1, effectsPlayed());
        tap(SOUND);
        // The SOUND tap adds no effect: the click that comes after turning effects off is silent.
        assertEquals(effects + 1, effectsPlayed());

        // A second launch reads the stored choices, and both buttons show their off icons.
        device.launch();
        List<String> texts = Shown.texts(Shown.stages(device));
        assertTrue(texts.toString(), texts.contains("[btnMusicOff @" + MUSIC + "]") && texts.contains("[btnSoundOff @" + SOUND + "]"));
        toGame();
        assertFalse(musicPlaying());
        // Effects start at zero because the new launch has a new sound pool.
        assertEquals(0, effectsPlayed());
        tap(SOUND);
        // With effects turned back on, the click itself is heard.
        assertEquals(1, effectsPlayed());
        tap(MUSIC);
        assertTrue(musicPlaying());
    }

    @Test
    public void leaderboardSignsInFirstThenOpensWithTheSubmittedBest() {
        device.launch();
        scores().setBestScore(5);
        // Sign-in turned down leaves the user signed out: the button asks again.
        for (boolean ok : new boolean[] {false, true}) {
            tap(LEADERBOARD);
            assertEquals(GoogleApiClient.ACTION_SIGN_IN, device.answer(ok).getAction());
            assertEquals(1, device.opened().size());
        }
        // Once signed in, the same button opens the leaderboard directly with the best score set
        // before.
        tap(LEADERBOARD);
        assertLeaderboard(5);

        // A later best must also reach the leaderboard opened from the game-over panel.
        scores().setBestScore(9);
        toGame();
        playRound();
        tap(PANEL_LEADERBOARD);
        assertLeaderboard(9);
    }

    private void assertLeaderboard(int best) {
        List<String> opened = device.opened();
        assertEquals(1, opened.size());
        // The leaderboard intent must carry the best score and be started for a result with
        // request code 123.
        assertTrue(opened.get(0), opened.get(0).startsWith("intent com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                && opened.get(0).contains("BEST_SCORE=\"" + best + "\"") && opened.get(0).endsWith("(for result 123)"));
    }

    @Test
    public void shareScoreShareAppAndRateStartTheirIntents() {
        device.launch();
        scores().setBestScore(12);
        // Both the share-app text and the rate intent end with this store path for the app's
        // package.
        String store = "details?id=" + device.getActivity().getPackageName();
        tap(SHARE);
        tap(SHARE_APP);
        tap(RATE);
        List<String> opened = device.opened();
        // Intents are opened in tap order: share score, share app, rate.
        assertEquals(3, opened.size());
        assertTrue(opened.get(0), opened.get(0).startsWith("intent " + Intent.ACTION_CHOOSER)
                && opened.get(0).contains("TEXT=\"OMG! I got 12 points in Super Troll! \""));
        assertTrue(opened.get(1), opened.get(1).startsWith("intent " + Intent.ACTION_CHOOSER)
                && opened.get(1).contains("TEXT=\"https://play.google.com/store/apps/" + store + "\""));
        // Rate opens the market URI directly, with no chooser.
        assertEquals("intent " + Intent.ACTION_VIEW + " market://" + store, opened.get(2));
    }

    @Test
    public void bannerHidesDuringARoundAndRefreshesByTheRoundEndRule() {
        device.launch();
        AdView banner = Shown.banner(device);
        assertTrue(Shown.bannerShown(device));
        toGame();
        tap(IN_GAME);
        // The first in-game tap starts the round and hides the banner.
        assertFalse(Shown.bannerShown(device));
        device.run(6f);
        assertEquals("game + game-over panel", Shown.screen(device));
        assertTrue(Shown.bannerShown(device));
        // The game-over panel brings the banner back, with exactly one load so far across the
        // launch and the first round end.
        assertEquals(1, banner.getLoadCount());

        // Round ends 2 to 5, as GameScreen reports them, with these last scores: the third round
        // end scores only 6, the fourth refreshes and starts the count again.
        AndroidLauncher launcher = device.getActivity();
        // Pairs of last score and the expected total load count after each onGameOver call.
        int[][] scoreThenLoads = {{7, 1}, {6, 1}, {7, 2}, {7, 2}};
        for (int[] round : scoreThenLoads) {
            scores().setLastScore(round[0]);
            launcher.onGameOver();
            // A frame runs between the call and the check, so work that onGameOver posts has a
            // chance to happen.
            device.frames(1);
            assertEquals(round[1], banner.getLoadCount());
        }
    }

    @Test
    public void backShowsTheExitDialogContinueStaysQuitLeaves() {
        device.launch();
        device.back();
        // Back opens exactly one dialog with the shown title, message and two buttons.
        assertEquals(List.of("dialog \"Thank you!\" \"Hope you have fun with us!\" [Quit game] [Continue]"), device.opened());
        // The negative button is Continue: the dialog closes and the app keeps running.
        assertTrue(device.clickDialog(AlertDialog.BUTTON_NEGATIVE));
        assertNull(device.dialog());
        assertTrue(device.isRunning());
        device.back();
        // The positive button is Quit game, which ends the run.
        assertTrue(device.clickDialog(AlertDialog.BUTTON_POSITIVE));
        assertFalse(device.isRunning());
    }
}
