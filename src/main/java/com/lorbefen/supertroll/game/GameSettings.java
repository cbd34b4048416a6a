package com.lorbefen.supertroll.game;

import lorbefen.lib.game.AudioSettings;
import lorbefen.lib.game.BaseGame;

public class GameSettings extends AudioSettings {
    public static float unitSize;
    public static float usableHeight;
    private int tutorialCount;

    public GameSettings() {
        super("SuperTrollGameSetting");
        tutorialCount = this.prefs.getInteger("TutorialCompleteCount", 0);
        // Static values are rewritten on each construction. For example, if worldHeight is 20 then
        // usableHeight is 9, and if worldWidth is 30 then unitSize is 12.
        usableHeight = BaseGame.getViewport().worldHeight - 3.0F - 8.0F;
        unitSize = BaseGame.getViewport().worldWidth / 2.5F;
    }

    public boolean isTutorialComplete() {
        // The tutorial counts as complete after three qualifying rounds.
        return tutorialCount >= 3;
    }

    public void recordTutorialProgress(int score) {
        // Only scores of 5 or more count, and the new count is stored at once.
        if (score >= 5) {
            tutorialCount = 1 + tutorialCount;
            this.prefs.putInteger("TutorialCompleteCount", tutorialCount);
            this.prefs.flush();
        }
    }
}
