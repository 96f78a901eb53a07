/*
 * Stores two Google sign-in flags in the GoogleSignInPref shared preferences: whether sign-in was
 * requested and whether it was rejected.
 */
package com.zalmemex.commonandroid.playservices;

import android.content.Context;

import com.zalmemex.commonandroid.sharedpref.SharedPrefUtil;

public class GoogleSignInPrefUtil {
    private static final String GOOGLE_SIGN_IN_PREF = "GoogleSignInPref";
    private static final String SIGN_IN_CLICKED = "SignInClicked";
    private static final String SIGN_IN_REJECTED = "SignInRejected";

    public static void setSignInRequestedPref(Context context, Boolean value) {
        SharedPrefUtil.putBoolean(context, GOOGLE_SIGN_IN_PREF, SIGN_IN_CLICKED,value);
    }
    /**
     * Callers that unbox the result, as PlayServicesWrapper does, need it to be non-null.
     */
    public static Boolean getSignInRequestedPref(Context context) {
        return SharedPrefUtil.getBoolean(context, GOOGLE_SIGN_IN_PREF, SIGN_IN_CLICKED);
    }


    /**
     * True only while SignInClicked has never been stored; any stored value, true or false, makes
     * this false.
     */
    public static Boolean isFirstTimeSignIn(Context context) {
        return !SharedPrefUtil.contains(context, GOOGLE_SIGN_IN_PREF, SIGN_IN_CLICKED);
    }

    public static void setSignInRejectedPref(Context context, Boolean value) {
        SharedPrefUtil.putBoolean(context, GOOGLE_SIGN_IN_PREF, SIGN_IN_REJECTED, value);
    }
    public static Boolean getSignInRejectedPref(Context context) {
        return SharedPrefUtil.getBoolean(context, GOOGLE_SIGN_IN_PREF, SIGN_IN_REJECTED);
    }
}
