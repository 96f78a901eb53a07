package com.zalmemex.commonandroid.sysdata;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zalmemex.common.util.Log;
import com.zalmemex.common.utils.beans.SystemData;

import java.util.UUID;

/**
 * Collects the device facts sent with uploaded data.
 */
public class SystemDataUtil {
    private static final String TAG = "SystemDataUtil";
    private static final String UUID_KEY = "UUID";

    /**
     * Returns this install's id, a random UUID made on the first call and kept in the given
     * preferences file.
     */
    public static synchronized String ensureUuid(Context context, String prefsName) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String uuid = prefs.getString(UUID_KEY, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(UUID_KEY, uuid).commit();
        }
        return uuid;
    }

    /**
     * The install's UUID (see ensureUuid), the app's version name, the Android version and the
     * device model.
     */
    public static SystemData getSystemData(Context context, String prefsName) {
        SystemData systemData = new SystemData();
        systemData.setUuid(ensureUuid(context, prefsName));
        systemData.setAppVersion(getAppVersion(context));
        systemData.setOsVersion(Build.VERSION.RELEASE);
        systemData.setDeviceModel(Build.MANUFACTURER + " " + Build.MODEL);
        return systemData;
    }

    private static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Own package not found: " + e.getMessage());
            return null;
        }
    }
}
