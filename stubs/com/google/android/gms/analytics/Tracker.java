// Stand-in for Google Analytics' Tracker (Google Play services): keeps the fields set on it and logs each
// hit (those fields plus the hit's own) instead of sending it to Google.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class Tracker {

    private static final String TAG = "GAv4";

    private final Map<String, String> fields = new HashMap<>();

    Tracker() {
    }

    /** Sets a field sent with every later hit; a null value clears it. */
    public synchronized void set(String key, String value) {
        if (value == null) {
            fields.remove(key);
        } else {
            fields.put(key, value);
        }
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new TreeMap<>(fields);
        hit.putAll(params);
        Log.i(TAG, "Hit: " + hit);
    }
}
