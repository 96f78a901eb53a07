/*
 * Shows, submits to and queries Google Play Games leaderboards through a GoogleApiClient. When not
 * signed in, showing a board starts a connection instead of opening the board. Submitting a score
 * and loading the player's weekly rank always run on an AsyncTask. That task first blocks up to
 * five seconds for a connection, and if the connection fails it logs an error and gives up.
 */
package com.zalmemex.wordchain.util;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.zalmemex.commonandroid.playservices.GoogleSignInPrefUtil;
import com.zalmemex.commonandroid.playservices.PlayServicesWrapper;

import java.util.concurrent.TimeUnit;

public class LeaderBoardUtil {

	// Request code for the leaderboard UI; its result is not handled.
	private static final int RC_UNUSED = 5001;

	private static final String TAG = "LEADERBOARD_UTIL";


	public static void showLeaderboard(String leaderBoardId, Activity activity, GoogleApiClient googleApiClient) {

		// Returns before touching preferences, so a second request made while connecting does not
		// start another connect.
		if (googleApiClient.isConnecting()) {
			Log.d(TAG, "Already trying to connect");
			return;
		}
		GoogleSignInPrefUtil.setSignInRequestedPref(activity, true);

		if (PlayServicesWrapper.isSignedIn(googleApiClient)) {
			activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(googleApiClient, leaderBoardId),
					RC_UNUSED);
		} else {
			Log.d(TAG, "Not signed in");
			// The board is not opened after this connect; the user has to ask again once signed
			// in.
			googleApiClient.connect();
		}
	}


	/**
	 * score must be non-null, since it is unboxed inside doInBackground.
	 */
	public static void submitScore(final String leaderBoardId, final Integer score, final GoogleApiClient googleApiClient) {
		AsyncTask asyncTask = new AsyncTask() {

			@Override
			protected Object doInBackground(Object[] params) {

				// blockingConnect may not run on the main thread, which is why this check sits in
				// doInBackground.
				if (!PlayServicesWrapper.isSignedIn(googleApiClient)) {
					ConnectionResult connectionResult = googleApiClient.blockingConnect(5, TimeUnit.SECONDS);
					if (!connectionResult.isSuccess()) {
						Log.e(TAG, "Failed to do a blocking connect ");
						return null;
					}
				}
				Games.Leaderboards.submitScore(googleApiClient, leaderBoardId, score.intValue());
				return null;
			}
		};
		asyncTask.execute();
	}


	/**
	 * The callback receives the player's public weekly score. If the connect fails the callback is
	 * never called, so callers must not wait on it.
	 */
	public static void getWeeklyRankFromLeaderboard(final String leaderBoardId,
	                                                final ResultCallback<Leaderboards.LoadPlayerScoreResult> callback,
	                                                final GoogleApiClient googleApiClient) {

		AsyncTask asyncTask = new AsyncTask() {

			@Override
			protected Object doInBackground(Object[] params) {

				if (!PlayServicesWrapper.isSignedIn(googleApiClient)) {
					ConnectionResult connectionResult = googleApiClient.blockingConnect(5, TimeUnit.SECONDS);
					if (!connectionResult.isSuccess()) {
						Log.e(TAG, "Failed to do a blocking connect ");
						return null;
					}
				}
				// Load the current player's weekly public score
				Games.Leaderboards.loadCurrentPlayerLeaderboardScore(googleApiClient,
						leaderBoardId,
						LeaderboardVariant.TIME_SPAN_WEEKLY,
						LeaderboardVariant.COLLECTION_PUBLIC)
						.setResultCallback(callback);
				return null;
			}
		};
		asyncTask.execute();

	}
}
