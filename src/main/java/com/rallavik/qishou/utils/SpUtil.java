/*
 * Turns an object into bytes with Java serialization, Base64-encodes them without line breaks and
 * stores the text under the key in a private preferences file. getObject runs the same steps in
 * reverse. Both writes use commit, so the data is on disk when the call returns.
 */
package com.rallavik.qishou.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Stores Serializable objects in their own preferences file, so clearing it leaves the app's
 * other preferences (AppPreManager's) alone.
 */
public class SpUtil {

    private static final String FILE = "sp_objects";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void putObject(Context context, String key, Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            // The NO_WRAP flag must match the one used when decoding in getObject.
            preferences(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).commit();
        } catch (Exception e) {
            // An object that is not Serializable fails in writeObject and ends up here, so nothing
            // is stored.
            throw new IllegalArgumentException("not storable: " + key, e);
        }
    }

    /**
     * Returns null when nothing readable is stored under the key.
     */
    public static Object getObject(Context context, String key) {
        String value = preferences(context).getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (Exception e) {
            // Corrupt text, or a class that no longer deserializes, gives null, the same as a
            // missing key. Callers must cast the result.
            return null;
        }
    }

    public static void clear(Context context) {
        // Clears only this sp_objects file.
        preferences(context).edit().clear().commit();
    }
}
