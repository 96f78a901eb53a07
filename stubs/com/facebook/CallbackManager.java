// Stand-in for the Facebook SDK's CallbackManager: the activity hands it its activity results, and it passes
// each to the callback registered for that request code.
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {

    /** Returns true when a registered callback took the result. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
