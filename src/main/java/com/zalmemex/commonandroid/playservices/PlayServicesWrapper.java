/*
 * Builds a GoogleApiClient for Plus and Games and drives its sign-in flow. Connection failures go
 * to a shared callback that starts the resolution activity only when sign-in was requested or
 * never attempted. The activity's result must be passed to onActivityCompletedResult, which clears
 * the in-progress flag and reconnects on success. A static flag shared by every client blocks a
 * second resolution while one is pending.
 */
package com.zalmemex.commonandroid.playservices;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.zalmemex.commonandroid.analytics.GoogleAnalyticsUtil;

public class PlayServicesWrapper {
    private static final String TAG = "PLAY_SERVICES_WRAPPER";
    private static final int RC_SIGN_IN = 9001;
    /**
     * Static, so it is shared by all clients and activities. It is set before a resolution starts
     * and cleared when the resolution fails to start or its result arrives.
     */
    private static boolean mResolvingConnectionFailure = false;

    /**
     * A single instance serves as both the connection listener and the failure listener for one
     * client.
     */
    private static class GoogleApiClientConnectionCallback implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
        private final Activity activity;
        private final GoogleApiClient googleApiClient;

        public GoogleApiClientConnectionCallback(Activity activity, GoogleApiClient googleApiClient) {
            this.activity = activity;
            this.googleApiClient = googleApiClient;
        }

        @Override
        public void onConnected(Bundle bundle) {
            Log.d(TAG, "onConnected(): connected to Google APIs");
        }

        @Override
        public void onConnectionSuspended(int i) {
            Log.d(TAG, "onConnectionSuspended(): attempting to connect");
            googleApiClient.connect();
        }

        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            Log.d(TAG, "onConnectionFailed(): attempting to resolve");
            if (mResolvingConnectionFailure) {
                // already resolving
                Log.d(TAG, "onConnectionFailed(): already resolving");
                return;
            }

            Boolean isFirstTimeSignIn = GoogleSignInPrefUtil.isFirstTimeSignIn(activity);
            Boolean isSignInRequested = GoogleSignInPrefUtil.getSignInRequestedPref(activity);
            // Example: a user who dismissed sign-in before has SignInClicked stored as false, so
            // later failures stay silent until something stores true. A fresh install has no key,
            // so it goes ahead.
            if(isSignInRequested || isFirstTimeSignIn) {
                // Cleared before resolving, so a cancelled attempt does not reopen sign-in on the
                // next failure.
                GoogleSignInPrefUtil.setSignInRequestedPref(activity, false);
                mResolvingConnectionFailure = true;
                // If no resolution activity could be started, the flag is lowered again so a later
                // failure can try.
                if (!resolveConnectionFailure(connectionResult, RC_SIGN_IN, activity, googleApiClient)) {
                    mResolvingConnectionFailure = false;
                }
            }
        }
    }

    /**
     * The client comes back unconnected; the caller must call connect, since build alone does not
     * connect.
     */
    public static GoogleApiClient createGoogleApiClient(Activity activity) {

        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(activity)
                .addScope(Plus.SCOPE_PLUS_LOGIN)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .build();
        GoogleApiClientConnectionCallback connectionCallbacks = new GoogleApiClientConnectionCallback(activity, googleApiClient);
        googleApiClient.registerConnectionCallbacks(connectionCallbacks);
        googleApiClient.registerConnectionFailedListener(connectionCallbacks);
        return googleApiClient;
    }


    /**
     * Must be forwarded from the activity's onActivityResult; other request codes are ignored.
     */
    public static void onActivityCompletedResult(int requestCode, int actResp, Intent data, Activity activity, GoogleApiClient googleApiClient) {
        Log.d(TAG, String.format("play services activity completed result. Req code-%s; Result code-%s", requestCode, actResp));
        if (requestCode == RC_SIGN_IN) {
            // Any result, success or not, clears the request flag and releases the resolution
            // flag.
            GoogleSignInPrefUtil.setSignInRequestedPref(activity, false);
            mResolvingConnectionFailure = false;
            if (actResp == Activity.RESULT_OK) {
                googleApiClient.connect();
            } else {
                // A cancelled or failed sign-in is logged and sent to analytics with the result
                // code as the action.
                logActivityResultError(activity, requestCode, actResp, "Something Horrible just " + actResp);
            }
        }
    }

    /**
     * A null client counts as signed out.
     */
    public static boolean isSignedIn(GoogleApiClient mGoogleApiClient) {
        return (mGoogleApiClient != null && mGoogleApiClient.isConnected());
    }


    /**
     * Returns true only when a resolution activity was started; the caller uses false to release
     * the resolution flag.
     */
    private static boolean resolveConnectionFailure(ConnectionResult result, int activityRequestCode, Activity activity, GoogleApiClient googleApiClient) {
        Log.d(TAG, "Resolving connection failure");
        boolean processInitiated = true;
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(activity, activityRequestCode);
                googleApiClient.connect();
            } catch (IntentSender.SendIntentException ex) {
                // The intent was canceled before it was sent.  Return to the default
                // state and attempt to connect to get an updated ConnectionResult.
                googleApiClient.connect();
                Log.e(TAG, ex.getMessage(), ex);
                processInitiated = false;
            }
        } else {
            // Unresolvable errors are only logged here, with no analytics event.
            int errorCode = result.getErrorCode();
            Log.e(TAG, String.format("Non resolvable error.Error code-%s", errorCode));
            processInitiated = false;
        }
        return processInitiated;
    }

    private static void logActivityResultError(Activity activity, int requestCode, int actResp, String errorMsg) {
        Log.e(TAG, String.format("Got an error from play services wrapper.Req code- %s; Resp code- %s;Error Description- %s", requestCode, actResp, errorMsg));
        // The category is fixed and the action carries the numeric result code, for example 0 for
        // a cancelled activity.
        GoogleAnalyticsUtil.sendActionEvent(activity, "PlayServicesResultCode", String.valueOf(actResp));
    }

}
