// Stand-in for AndEngine's ScreenOrientation: the orientation the game activity asks for.
package org.andengine.engine.options;

import android.content.pm.ActivityInfo;

public enum ScreenOrientation {
    PORTRAIT_FIXED(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    private final int mActivityInfoOrientation;

    ScreenOrientation(int pActivityInfoOrientation) {
        mActivityInfoOrientation = pActivityInfoOrientation;
    }

    /** The ActivityInfo.SCREEN_ORIENTATION_* value for Activity.setRequestedOrientation. */
    public int getActivityInfoOrientation() {
        return mActivityInfoOrientation;
    }
}
