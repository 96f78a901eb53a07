// Stand-in for the Facebook SDK's ShareDialog: registers the share callback with a CallbackManager. A share
// activity's result is OK for success, cancelled for cancel, or carries an "error" extra for an error.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.Sharer;

public class ShareDialog {

    /** The result extra holding an error's message. */
    public static final String EXTRA_ERROR = "error";

    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.SHARE_REQUEST_CODE,
                new CallbackManagerImpl.Callback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
                        if (error != null) {
                            callback.onError(new FacebookException(error));
                        } else if (resultCode == Activity.RESULT_OK) {
                            callback.onSuccess(new Sharer.Result());
                        } else {
                            callback.onCancel();
                        }
                    }
                });
    }
}
