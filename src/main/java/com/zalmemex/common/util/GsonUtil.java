package com.zalmemex.common.util;

import com.google.gson.Gson;

/**
 * JSON conversion through one shared Gson instance (Gson is thread-safe).
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String getJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
