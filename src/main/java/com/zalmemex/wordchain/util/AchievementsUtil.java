/*
 * Unlocks, increments and displays Google Play Games achievements through a GoogleApiClient. When
 * the client is not signed in, unlock and the achievements screen only start a connection and do
 * nothing else. Increment instead moves to an AsyncTask that blocks up to five seconds for a
 * connection and increments only if that succeeds. Increments of zero or less are logged and
 * skipped.
 */
package com.zalmemex.wordchain.util;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.zalmemex.commonandroid.playservices.GoogleSignInPrefUtil;
import com.zalmemex.commonandroid.playservices.PlayServicesWrapper;

import java.util.concurrent.TimeUnit;

public class AchievementsUtil {

	// Request code for the achievements UI; its result is not handled.
	private static final int RC_UNUSED = 5001;

	private static final String TAG = "ACHVMNT";


	public static void unlockAchievement(GoogleApiClient googleApiClient,
	                                     String achievementId) {

		if (PlayServicesWrapper.isSignedIn(googleApiClient)) {
			Games.Achievements.unlock(googleApiClient,
					achievementId);
		} else {
			Log.d(TAG, "Not signed in for unlocking acievement");
			// No unlock happens on this path; connect only begins sign-in.
			googleApiClient.connect();
		}
	}


	public static void incrementAchievement(final GoogleApiClient googleApiClient,
	                                        final String achievementId, final int increment) {

		if (PlayServicesWrapper.isSignedIn(googleApiClient)) {
			incrementAchievement(achievementId, increment, googleApiClient);
		} else {
			// blockingConnect may not run on the main thread, so the wait happens in
			// doInBackground.
			AsyncTask task = new AsyncTask() {

				@Override
				protected Object doInBackground(Object[] params) {

					// Sign-in is checked again because the client may have connected since the
					// caller's check.
					if (!PlayServicesWrapper.isSignedIn(googleApiClient)) {
						ConnectionResult connectionResult = googleApiClient.blockingConnect(5, TimeUnit.SECONDS);
						if (!connectionResult.isSuccess()) {
							Log.d(TAG, "Failed to do blocking connect for incrementing acievement "
									+ achievementId + " with value " + increment);
							return null;
						}
					}
					incrementAchievement(achievementId, increment, googleApiClient);
					return null;
				}
			};
			task.execute();
		}
	}


	private static void incrementAchievement(final String achievementId, final int increment,
	                                         final GoogleApiClient googleApiClient) {

		// Negative values also fall into this branch.
		if (increment <= 0) {
			Log.d(TAG, "Ignoring zero increment for achievement " + achievementId + " with value of " + increment);
		} else {
			Log.d(TAG, "Incrementing achievement " + achievementId + " with value of " + increment);
			Games.Achievements.increment(googleApiClient,
					achievementId,
					increment);
		}
	}


	public static void showAchievementsScreen(Activity activity, GoogleApiClient googleApiClient) {

		// Returns early so a connection already in progress is not started a second time.
		if (googleApiClient.isConnecting()) {
			Log.d(TAG, "Already trying to connect");
			return;
		}
		// The sign-in-requested preference is set before the signed-in check, so it is recorded in
		// both branches.
		GoogleSignInPrefUtil.setSignInRequestedPref(activity, true);

		if (PlayServicesWrapper.isSignedIn(googleApiClient)) {
			activity.startActivityForResult(Games.Achievements.getAchievementsIntent(googleApiClient),
					RC_UNUSED);
		} else {
			Log.d(TAG, "Not signed in for achievements ui request");
			googleApiClient.connect();
		}

	}
}
