// Stand-in for Google Play Games' Games entry point: the API and scope a client is built with, sign-out, and
// the Achievements and Leaderboards APIs. Each signed-in Google account is a player; scores and
// achievements are kept in memory for the app's run (one store per application).
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.SignIn;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

public final class Games {

    public static final Api API = new Api("Games.API");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    public static final Achievements Achievements = new AchievementsImpl();
    public static final Leaderboards Leaderboards = new LeaderboardsImpl();

    private Games() {
    }

    /** Signs the player out: later connects fail until they sign in again through the account chooser. */
    public static void signOut(GoogleApiClient apiClient) {
        player(apiClient);
        SignIn.signOut(apiClient.getContext());
    }

    /** The connected player's account name; the calls need a connected client, as Play Games does. */
    private static String player(GoogleApiClient apiClient) {
        android.accounts.Account account = apiClient.isConnected()
                ? SignIn.currentAccount(apiClient.getContext()) : null;
        if (account == null) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return account.name;
    }

    /** What the app's players did during this run. */
    private static final class Store {
        /**
         * Scores and achievements live only in memory for the app's run in this stub, unlike Play
         * Games, which keeps them on Google's servers across runs and devices.
         */
        private static final Map<Context, Store> BY_APP = new WeakHashMap<>();

        /** leaderboard id -> player -> submitted scores, each {score, time in ms} */
        final Map<String, Map<String, List<long[]>>> scores = new HashMap<>();
        /** player -> unlocked achievement ids */
        final Map<String, Set<String>> unlocked = new HashMap<>();
        /** player -> achievement id -> steps incremented */
        final Map<String, Map<String, Integer>> steps = new HashMap<>();

        static Store of(GoogleApiClient apiClient) {
            Context app = apiClient.getContext().getApplicationContext();
            synchronized (BY_APP) {
                return BY_APP.computeIfAbsent(app, a -> new Store());
            }
        }

        List<long[]> scores(String leaderboardId, String player) {
            return scores.computeIfAbsent(leaderboardId, id -> new HashMap<>())
                    .computeIfAbsent(player, p -> new ArrayList<>());
        }
    }

    private static final class AchievementsImpl implements Achievements {
        @Override
        public void unlock(GoogleApiClient apiClient, String id) {
            String player = player(apiClient);
            Store store = Store.of(apiClient);
            synchronized (store) {
                store.unlocked.computeIfAbsent(player, p -> new TreeSet<>()).add(id);
            }
        }

        @Override
        public void increment(GoogleApiClient apiClient, String id, int numSteps) {
            String player = player(apiClient);
            Store store = Store.of(apiClient);
            synchronized (store) {
                // Steps only add up here, with no total checked and no unlock, while Play Games
                // unlocks an incremental achievement once its steps reach the achievement's total.
                store.steps.computeIfAbsent(player, p -> new TreeMap<>()).merge(id, numSteps, Integer::sum);
            }
        }

        @Override
        public Intent getAchievementsIntent(GoogleApiClient apiClient) {
            String player = player(apiClient);
            Store store = Store.of(apiClient);
            Intent intent = new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
            synchronized (store) {
                Set<String> ids = store.unlocked.get(player);
                intent.putExtra("unlocked", ids == null ? new String[0] : ids.toArray(new String[0]));
                Bundle steps = new Bundle();
                Map<String, Integer> playerSteps = store.steps.get(player);
                if (playerSteps != null) {
                    for (Map.Entry<String, Integer> entry : playerSteps.entrySet()) {
                        steps.putInt(entry.getKey(), entry.getValue());
                    }
                }
                intent.putExtra("steps", steps);
            }
            return intent;
        }
    }

    private static final class LeaderboardsImpl implements Leaderboards {
        @Override
        public Intent getLeaderboardIntent(GoogleApiClient apiClient, String leaderboardId) {
            String player = player(apiClient);
            Store store = Store.of(apiClient);
            Intent intent = new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES");
            intent.putExtra("leaderboardId", leaderboardId);
            synchronized (store) {
                List<long[]> submitted = store.scores(leaderboardId, player);
                long[] scores = new long[submitted.size()];
                for (int i = 0; i < scores.length; i++) {
                    scores[i] = submitted.get(i)[0];
                }
                intent.putExtra("scores", scores);
            }
            return intent;
        }

        @Override
        public void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
            String player = player(apiClient);
            Store store = Store.of(apiClient);
            synchronized (store) {
                // Every submission is kept here, whereas Play Games keeps only the player's best
                // score for each time span.
                store.scores(leaderboardId, player).add(new long[]{score, System.currentTimeMillis()});
            }
        }

        /**
         * The player's best score in the span (the last 7 days for the weekly one, else all) and its
         * rank: one more than the number of players with a better best score in that span.
         */
        @Override
        public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient apiClient,
                String leaderboardId, int span, int leaderboardCollection) {
            String player = player(apiClient);
            Store store = Store.of(apiClient);
            // Any span but weekly, daily included, counts as all time here, and the week is a
            // rolling 7 days; Play Games has its own daily span and resets daily and weekly spans
            // at fixed times. leaderboardCollection is ignored, while Play Games tells public from
            // social.
            long since = span == LeaderboardVariant.TIME_SPAN_WEEKLY
                    ? System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7) : Long.MIN_VALUE;
            LeaderboardScore score = null;
            synchronized (store) {
                final Long best = best(store.scores(leaderboardId, player), since);
                if (best != null) {
                    long rank = 1;
                    for (Map.Entry<String, List<long[]>> entry : store.scores.get(leaderboardId).entrySet()) {
                        Long other = best(entry.getValue(), since);
                        if (!entry.getKey().equals(player) && other != null && other > best) {
                            rank++;
                        }
                    }
                    final long playerRank = rank;
                    score = new LeaderboardScore() {
                        @Override
                        public long getRank() {
                            return playerRank;
                        }

                        @Override
                        public long getRawScore() {
                            return best;
                        }
                    };
                }
            }
            final LeaderboardScore result = score;
            return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult() {
                @Override
                public LeaderboardScore getScore() {
                    return result;
                }
            });
        }

        private static Long best(List<long[]> scores, long since) {
            Long best = null;
            for (long[] score : scores) {
                if (score[1] >= since && (best == null || score[0] > best)) {
                    best = score[0];
                }
            }
            return best;
        }
    }
}
