package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Google Play Games' leaderboards. No network: submitted scores are kept on the
 * device, the best one per leaderboard, and the leaderboard screen is an Intent naming the
 * leaderboard and carrying that best score.
 */
public final class Games {

    public static final class Leaderboards {
        public static final String ACTION_VIEW = "com.google.android.gms.games.VIEW_LEADERBOARD_SCORES";
        public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";
        public static final String EXTRA_BEST_SCORE = "com.google.android.gms.games.BEST_SCORE";

        /**
         * Submits a score. Only a score above the kept best replaces it.
         */
        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            SharedPreferences scores = scores(client);
            // Scores stay in this app's preferences on the device, where Play Games keeps them on
            // its servers.
            if (!scores.contains(leaderboardId) || score > scores.getLong(leaderboardId, 0)) {
                scores.edit().putLong(leaderboardId, score).apply();
            }
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            SharedPreferences scores = scores(client);
            Intent intent = new Intent(ACTION_VIEW).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
            if (scores.contains(leaderboardId)) {
                intent.putExtra(EXTRA_BEST_SCORE, scores.getLong(leaderboardId, 0));
            }
            return intent;
        }

        private static SharedPreferences scores(GoogleApiClient client) {
            if (!client.isConnected()) {
                throw new IllegalStateException("GoogleApiClient is not connected yet.");
            }
            return client.getContext().getSharedPreferences("games_leaderboards", Context.MODE_PRIVATE);
        }
    }
}
