package lorbefen.lib.game;

/**
 * Callbacks from the game to the hosting platform. BaseGame calls setupAds once its startup work
 * has finished.
 */
public interface GameListener {
    void onScoreChanged(int newScore);

    void setPlaying(boolean playing);

    void setupAds();

    void showLeaderboard();

    void rateApp();

    void shareScore();

    void shareApp();

    void onGameOver();
}
