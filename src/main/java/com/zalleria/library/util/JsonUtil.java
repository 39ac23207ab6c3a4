/*
 * Converts between JSON text and objects through one Gson instance.
 */
package com.zalleria.library.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class JsonUtil {

    private static final Gson GSON = new Gson();

    /**
     * Null for empty or malformed JSON.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            // Malformed input gives null rather than an exception, so callers must check for null.
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
