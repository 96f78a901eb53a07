// Stand-in for Google Play services' ConnectionResult: the outcome of a GoogleApiClient connection. A
// SIGN_IN_REQUIRED result carries the account chooser as its resolution.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.common.internal.ResolutionFragment;

public class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SIGN_IN_REQUIRED = 4;

    private final int statusCode;
    private final Intent resolution;

    public ConnectionResult(int statusCode, Intent resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public boolean isSuccess() {
        return statusCode == SUCCESS;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    public int getErrorCode() {
        return statusCode;
    }

    /**
     * Starts the resolution for a result in the activity; the result reaches the activity's
     * onActivityResult with this request code, after the sign-in service has taken note of it.
     */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (resolution == null || activity.isFinishing() || activity.isDestroyed()) {
            throw new IntentSender.SendIntentException("No resolution can be started");
        }
        ResolutionFragment.start(activity, resolution, requestCode);
    }
}
