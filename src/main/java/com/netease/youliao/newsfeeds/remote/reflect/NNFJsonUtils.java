/*
 * Static wrapper around one shared Gson with default settings. As a result, toJson leaves out null
 * fields and every call skips transient fields in both directions.
 */
package com.netease.youliao.newsfeeds.remote.reflect;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * JSON on Gson. Bad input throws JsonSyntaxException; null input gives null.
 */
public class NNFJsonUtils {

    private static final Gson GSON = new Gson();

    /** cls may be an array class. */
    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /** A JSON object whose values are all of valueClass. */
    public static <V> Map<String, V> fromJsonMap(String json, Class<V> valueClass) {
        // A Class alone cannot carry a generic value type, so TypeToken.getParameterized builds
        // Map<String, valueClass> at runtime; for example, TrackingTarget.class gives Map<String,
        // TrackingTarget>.
        return GSON.fromJson(json, TypeToken.getParameterized(Map.class, String.class, valueClass).getType());
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
