// Part of the Google Play services stand-in (its sign-in service): the player is signed in with a Google
// account of the device (type com.google) unless they signed out. Kept in the app's shared preferences,
// as Play services keeps it across runs.
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.ConnectionResult;

public final class SignIn {

    public static final String ACCOUNT_TYPE = "com.google";
    private static final String PREFS = "gms_stand_in_sign_in";
    private static final String SIGNED_OUT = "signed_out";
    private static final String ACCOUNT_NAME = "account_name";

    private SignIn() {
    }

    /** The signed-in account: the chosen one if still on the device, else the first Google account. */
    public static Account currentAccount(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getBoolean(SIGNED_OUT, false)) {
            return null;
        }
        Account[] accounts = AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE);
        String chosen = prefs.getString(ACCOUNT_NAME, null);
        for (Account account : accounts) {
            if (account.name.equals(chosen)) {
                return account;
            }
        }
        return accounts.length > 0 ? accounts[0] : null;
    }

    /** SUCCESS when an account is signed in, else SIGN_IN_REQUIRED resolved by the account chooser. */
    public static ConnectionResult check(Context context) {
        if (currentAccount(context) != null) {
            return new ConnectionResult(ConnectionResult.SUCCESS, null);
        }
        Intent chooser = AccountManager.newChooseAccountIntent(null, null, new String[]{ACCOUNT_TYPE},
                null, null, null, null);
        return new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, chooser);
    }

    /** The player chose to sign in, with the named account if one was chosen. */
    public static void signIn(Context context, String accountName) {
        prefs(context).edit().putBoolean(SIGNED_OUT, false).putString(ACCOUNT_NAME, accountName).apply();
    }

    public static void signOut(Context context) {
        prefs(context).edit().putBoolean(SIGNED_OUT, true).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
