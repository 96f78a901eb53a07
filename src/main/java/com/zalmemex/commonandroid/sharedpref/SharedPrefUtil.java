/*
 * Each call opens the named file in private mode and reads or writes one key, so callers need no
 * setup or call order. ServerSettingsPreferenceUtil keeps the ad frequency this way and treats the
 * 0 read back for a missing key as unset.
 */
package com.zalmemex.commonandroid.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes single values in a named private preferences file. Writes are committed
 * at once. A missing value reads as false or 0.
 */
public class SharedPrefUtil {

    public static void putBoolean(Context context, String prefsName, String key, boolean value) {
        // commit writes synchronously before returning, and its boolean result is not passed back
        // to the caller.
        getPrefs(context, prefsName).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String prefsName, String key) {
        return getPrefs(context, prefsName).getBoolean(key, false);
    }

    public static void putInt(Context context, String prefsName, String key, int value) {
        getPrefs(context, prefsName).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String prefsName, String key) {
        // A missing key and a stored 0 both read as 0, so contains is the only way to tell them
        // apart.
        return getPrefs(context, prefsName).getInt(key, 0);
    }

    public static boolean contains(Context context, String prefsName, String key) {
        return getPrefs(context, prefsName).contains(key);
    }

    private static SharedPreferences getPrefs(Context context, String prefsName) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }
}
