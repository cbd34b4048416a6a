/*
 * Unit-tests the score and tutorial rules without a running app. setUp builds a SuperTrollGame
 * against proxied Gdx.app and GameListener objects, so preferences go to Robolectric shared
 * preferences and every onScoreChanged argument lands in reported. The score test plays rounds
 * through GameScoreData's reset, increment and commit sequence, then reads a fresh instance under
 * the same name to see what was stored. The tutorial test sets Gdx.graphics and BaseGame's private
 * viewport first and also checks the static sizes GameSettings derives from them.
 */
package com.lorbefen.supertroll.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.android.AndroidPreferences;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import lorbefen.lib.game.BaseGame;
import lorbefen.lib.game.GameListener;
import lorbefen.lib.game.ViewportSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
    /**
     * Arguments of every onScoreChanged call, in order; filled by the listener proxy built in
     * setUp.
     */
    private final List<Integer> reported = new ArrayList<>();

    @Before
    public void setUp() {
        // Every Application method except getPreferences returns null; getPreferences wraps the
        // shared preferences of the requested name, so what one GameScoreData writes another can
        // read.
        Gdx.app = (Application) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Application.class},
                (proxy, method, args) -> method.getName().equals("getPreferences")
                        ? new AndroidPreferences(RuntimeEnvironment.getApplication().getSharedPreferences((String) args[0], 0))
                        : null);
        GameListener listener = (GameListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{GameListener.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onScoreChanged")) {
                        reported.add((Integer) args[0]);
                    }
                    return null;
                });
        // The reference is dropped, so the tests rely only on what construction leaves in place.
        new SuperTrollGame(listener, "test");
    }

    @Test
    public void bestScoreRisesOnlyAboveItAndIsReportedAndKept() {
        GameScoreData scores = new GameScoreData("test");
        playRound(scores, 3);
        assertEquals(3, scores.getLastScore());
        assertEquals(3, scores.getBestScore());

        playRound(scores, 2);
        assertEquals(2, scores.getLastScore());
        assertEquals(3, scores.getBestScore());
        // The listener is told the best after each commit, not the last score: 3, then still 3
        // after a round of 2.
        assertEquals(List.of(3, 3), reported);

        // A new instance with the same name reloads the best of 3, but the last score starts again
        // at 0.
        GameScoreData restarted = new GameScoreData("test");
        assertEquals(3, restarted.getBestScore());
        assertEquals(0, restarted.getLastScore());
    }

    /**
     * One round as the game plays it: reset, one increment per point, then commit, which the
     * assertions show sets last and best together.
     */
    private static void playRound(GameScoreData scores, int points) {
        scores.resetCurrentScore();
        for (int i = 0; i < points; i++) {
            scores.incrementCurrentScore();
        }
        scores.commitScores();
    }

    @Test
    public void tutorialCompletesAfterThreeRoundsOfFiveAndStaysComplete() throws Exception {
        // A 1500 by 1000 screen: getWidth answers 1500 and every other method 1000.
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Graphics.class},
                (proxy, method, args) -> method.getName().equals("getWidth") ? 1500 : 1000);
        // viewport is private and static, so it is set by reflection with a null target.
        Field viewport = BaseGame.class.getDeclaredField("viewport");
        viewport.setAccessible(true);
        viewport.set(null, new ViewportSetting(1500, 1000, 30, 20));

        GameSettings settings = new GameSettings();
        // Rounds of 4, 5 and 9 leave the tutorial incomplete and one more 5 completes it, so not
        // every round counts towards it.
        settings.recordTutorialProgress(4);
        settings.recordTutorialProgress(5);
        settings.recordTutorialProgress(9);
        assertFalse(settings.isTutorialComplete());
        settings.recordTutorialProgress(5);
        assertTrue(settings.isTutorialComplete());
        // A fresh GameSettings reads completion back from preferences.
        assertTrue(new GameSettings().isTutorialComplete());
        // Both values follow from the 1500 by 1000 screen and the viewport set above.
        assertEquals(12f, GameSettings.unitSize, 0.001f);
        assertEquals(9f, GameSettings.usableHeight, 0.001f);
    }
}
