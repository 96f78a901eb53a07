/*
 * Tests how PlayServicesWrapper reacts to failed connections on the client it creates, and to
 * activity results for its resolution. A failure is delivered straight to the listener the wrapper
 * registered, and a resolution counts as opened when the activity starts something for a result.
 * The tests show the state this keeps: a resolution starts only on a first sign-in or when the
 * sign-in request flag is set. No further resolution opens until a result for request code 9001
 * arrives. RESULT_OK reconnects the client and RESULT_CANCELED does not.
 */
package com.zalmemex.commonandroid.playservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** PlayServicesWrapper's handling of failed connections and of the resolution's result. */
@RunWith(RobolectricTestRunner.class)
public class PlayServicesWrapperTest {

    /**
     * Carries an intent, so the wrapper has something it can start for a result.
     */
    private static final ConnectionResult RESOLVABLE =
            new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, new Intent("choose account"));
    private Activity activity;
    private GoogleApiClient client;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built by the wrapper, so the client holds the wrapper's failure listener.
        client = PlayServicesWrapper.createGoogleApiClient(activity);
    }

    @After
    public void noResolutionLeftOpen() {
        // A result for 9001 ends any resolution a test left open, so the next test starts clean.
        PlayServicesWrapper.onActivityCompletedResult(9001, Activity.RESULT_CANCELED, null, activity, client);
    }

    /** Delivers a failed connection to the listener the wrapper registered on the client. */
    private boolean failOpensResolution(ConnectionResult result) {
        // Reads the client's private listener list; the first entry is taken to be the wrapper's.
        List<GoogleApiClient.OnConnectionFailedListener> listeners = ReflectionHelpers.getField(client, "failedListeners");
        listeners.get(0).onConnectionFailed(result);
        // Getting the next started activity also consumes it, so each call sees only what this
        // failure started.
        return shadowOf(activity).getNextStartedActivityForResult() != null;
    }

    @Test
    public void resolvesOnFirstOrRequestedSignInOnlyOnceUntilItsResult() {
        // A resolution opens on the first sign-in and the request flag is cleared.
        assertTrue(failOpensResolution(RESOLVABLE)); // first sign-in
        assertFalse(GoogleSignInPrefUtil.getSignInRequestedPref(activity));
        assertFalse(failOpensResolution(RESOLVABLE)); // still resolving
        // A result under 5001 is not the resolution's result, so the wrapper keeps treating the
        // resolution as open.
        PlayServicesWrapper.onActivityCompletedResult(5001, Activity.RESULT_CANCELED, null, activity, client);
        GoogleSignInPrefUtil.setSignInRequestedPref(activity, true);
        assertFalse(failOpensResolution(RESOLVABLE)); // another request code leaves it resolving

        client.disconnect();
        // A cancelled 9001 ends the resolution without reconnecting.
        PlayServicesWrapper.onActivityCompletedResult(9001, Activity.RESULT_CANCELED, null, activity, client);
        assertFalse(client.isConnecting());
        assertFalse(failOpensResolution(RESOLVABLE)); // neither first nor requested: ignored

        GoogleSignInPrefUtil.setSignInRequestedPref(activity, true);
        assertTrue(failOpensResolution(RESOLVABLE));
        client.disconnect();
        // RESULT_OK for 9001 starts connecting again.
        PlayServicesWrapper.onActivityCompletedResult(9001, Activity.RESULT_OK, null, activity, client);
        assertTrue(client.isConnecting());
    }

    @Test
    public void aFailureThatCannotBeResolvedLetsTheNextRequestResolve() {
        // Error 8 has no intent, so nothing opens, and the wrapper is not left waiting on a
        // resolution.
        assertFalse(failOpensResolution(new ConnectionResult(8, null)));
        GoogleSignInPrefUtil.setSignInRequestedPref(activity, true);
        assertTrue(failOpensResolution(RESOLVABLE));
        PlayServicesWrapper.onActivityCompletedResult(9001, Activity.RESULT_CANCELED, null, activity, client);

        client.disconnect();
        // With the activity finished, starting the resolution fails; the wrapper retries the
        // connection once and spends the request flag.
        activity.finish(); // the resolution can't be started any more
        GoogleSignInPrefUtil.setSignInRequestedPref(activity, true);
        assertFalse(failOpensResolution(RESOLVABLE));
        assertTrue(client.isConnecting()); // retries once; the request is spent, so it stays quiet
        assertFalse(GoogleSignInPrefUtil.getSignInRequestedPref(activity));
        client.disconnect();
        // A fresh activity and client show that a new request resolves again.
        setUp();
        GoogleSignInPrefUtil.setSignInRequestedPref(activity, true);
        assertTrue(failOpensResolution(RESOLVABLE));
    }
}
