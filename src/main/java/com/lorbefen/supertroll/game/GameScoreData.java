/*
 * Keeps best, last and current scores in a named GameData store; commitScores moves the current
 * score into last, raises best when it is beaten, and reports best to the game listener.
 */
package com.lorbefen.supertroll.game;

import lorbefen.lib.game.BaseGame;
import lorbefen.lib.game.GameData;

public class GameScoreData extends GameData {
    private static final String TAG = GameScoreData.class.getSimpleName();

    public GameScoreData(String storePrefName) {
        super("SuperTrollGameData", storePrefName);
        setInt("BESTSCORE", 0);
        setInt("LASTSCORE", 0);
        setInt("CURRENTSCORE", 0);
        setBoolean("BESTSCORE", true);
        setBoolean("LASTSCORE", false);
        setBoolean("CURRENTSCORE", false);

        loadFromPrefs();
    }

    public int getLastScore() {
        return getInt("LASTSCORE");
    }

    public void setLastScore(int score) {
        setInt("LASTSCORE", score);
    }

    public int getCurrentScore() {
        return getInt("CURRENTSCORE");
    }

    public void incrementCurrentScore() {
        setInt("CURRENTSCORE", getInt("CURRENTSCORE") + 1);
    }

    public void resetCurrentScore() {
        setInt("CURRENTSCORE", 0);
    }

    public int getBestScore() {
        return getInt("BESTSCORE");
    }

    public void setBestScore(int score) {
        setInt("BESTSCORE", score);
        // Only the best score is saved at once; last and current score changes are not written
        // here.
        saveToPrefs();
    }

    public void commitScores() {
        setLastScore(getCurrentScore());
        // Example: current 7 with best 5 makes last and best 7; current 3 leaves best at 5. The
        // current score is not reset.
        if (getLastScore() > getBestScore())
            setBestScore(getLastScore());

        BaseGame.getListener().onScoreChanged(getBestScore());
    }
}
