/*
 * One shared Gson instance, reached through getInstant, that turns objects into JSON text and JSON
 * text back into a given class.
 */
package com.rallavik.qishou.utils;

import com.google.gson.Gson;

public class GsonUtils {

    private static final GsonUtils instance = new GsonUtils();
    private final Gson gson = new Gson();

    public static GsonUtils getInstant() {
        return instance;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T toObject(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
