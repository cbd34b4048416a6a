/*
 * Runs the game inside an ad-showing Android activity and connects it to Play Games sign-in and a
 * world-wide leaderboard. A PlayServicesHelper is built in onCreate, started in onStart, stopped
 * in onStop and given every activity result, and this activity receives the helper's sign-in
 * callbacks. The game calls back through GameListener for score changes, the leaderboard, sharing,
 * rating and play state, and those handlers post their UI or Play services work with
 * runOnUiThread. Scores reach the leaderboard on each score change and, as the best score,
 * whenever sign-in succeeds. Ads are hidden during play and refreshed at some round ends.
 */
package com.lorbefen.supertroll.android;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.games.Games;
import com.lorbefen.supertroll.game.GameScoreData;
import com.lorbefen.supertroll.game.SuperTrollGame;

import lorbefen.lib.android.AndroidConfig;
import lorbefen.lib.android.Social;
import lorbefen.lib.android.play.PlayServicesHelper;
import lorbefen.lib.app.AdActivity;
import lorbefen.lib.game.BaseGame;
import lorbefen.lib.game.GameListener;

public class AndroidLauncher extends AdActivity implements GameListener, PlayServicesHelper.Listener {

    private static final String TAG = AndroidLauncher.class.getSimpleName();
    private PlayServicesHelper playServices;
    /**
     * Round ends counted since the last ad refresh; only onGameOver reads and resets it.
     */
    private int adCounter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helper is created and put in quiet mode before super.onCreate runs, so it already
        // exists for anything the base setup calls; the listener is attached afterwards.
        playServices = new PlayServicesHelper(this, PlayServicesHelper.CLIENT_GAMES);
        playServices.setClientMode(PlayServicesHelper.MODE_QUIET);
        super.onCreate(savedInstanceState);
        playServices.setListener(this);
    }

    @Override
    protected String getAdUnitId() {
        return TAG;
    }

    @Override
    protected BaseGame createGame() {
        return new SuperTrollGame(this, AndroidConfig.DEFAULT);
    }

    @Override
    public void onStart() {
        super.onStart();
        playServices.start(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showAds();
    }

    @Override
    public void onStop() {
        super.onStop();
        playServices.stop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result after the base class handles it, including the result of the
        // leaderboard screen started with request code 123.
        playServices.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setupAds() {
    }

    @Override
    public void onScoreChanged(int score) {
        submitScore(score);
    }

    /**
     * Sends nothing while signed out; any exception from the submission is printed and swallowed
     * inside the runnable.
     */
    public void submitScore(final int score) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(playServices.isSignedIn()) {
                        Games.Leaderboards.submitScore(playServices.getApiClient(), getString(R.string.leaderboard_world_wide), score);
                        Log.d(TAG, "pushScore: "+score);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void showLeaderboard() {
        // When signed out, the call only starts sign-in, and the leaderboard opens on a later
        // call; a successful sign-in then reaches onSignedIn, which submits the best score.
        if(!playServices.isSignedIn()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        playServices.signIn();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(Games.Leaderboards.getLeaderboardIntent(playServices.getApiClient(), getString(R.string.leaderboard_world_wide)), 123);
                }
            });
        }
    }

    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignedIn() {
        // The game data is read only after the game exists. The best score, not the last, is sent,
        // so scores made while signed out still reach the leaderboard.
        if(game.isCreated()) {
            submitScore(((GameScoreData)game.getGameData()).getBestScore());
        }
    }

    @Override
    public void rateApp() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Social.rate(AndroidLauncher.this);
            }
        });
    }

    @Override
    public void shareScore() {
        if(game.isCreated()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Social.share(AndroidLauncher.this, "OMG! I got " + ((GameScoreData) game.getGameData()).getBestScore() + " points in Super Troll! ", "");
                }
            });
        }
    }

    @Override
    public void shareApp() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Social.feedback(AndroidLauncher.this);
            }
        });
    }

    @Override
    public void setPlaying(final boolean playing) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Ads hide while a round is played and show again after it.
                if(playing) {
                    hideAds();
                }
                else {
                    showAds();
                }
            }
        });
    }

    @Override
    public void onGameOver() {
        adCounter++;
        int score = ((GameScoreData)game.getGameData()).getLastScore();
        // Ads refresh at a round end only after at least 3 round ends and when the last score is
        // above 6. Low-score rounds keep the counter climbing, so the next qualifying one refreshes.
        if(adCounter >= 3 && score > 6) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshAds();
                }
            });
            // Example: last scores 8, 2, 4, 9 leave the counter at 1, 2, 3, 4. The third round
            // fails score > 6, so the refresh comes with the fourth and the counter starts again
            // from 0.
            adCounter = 0;
        }
    }
}
