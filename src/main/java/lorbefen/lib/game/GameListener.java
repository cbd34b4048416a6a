package lorbefen.lib.game;

/**
 * Callbacks from the game to its host. BaseGame calls setupAds once, after creation finishes.
 */
public interface GameListener {
    void onScoreChanged(int newScore);

    void onMusicToggled(boolean enabled);

    void setupAds();

    void onGameReset();

    void onPause2();

    void onResume2();

    void onGameOver();

    void onGameWon();
}
