/*
 * Writes, reads and removes single values in the private preferences file "share_data". put picks
 * the typed setter by the value's runtime type, and get picks the typed getter by the default's
 * runtime type. A value therefore has to be read back with a default of the same type it was
 * stored with.
 */
package com.syvotro.android.boot.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain values kept in one private preferences file. The type of the default value given to get
 * decides how the stored value is read.
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type is stored as its toString text and needs a String default to read
            // back, e.g. a Double 1.5 is stored as "1.5"; a null value is passed on as a null
            // string.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background, while the new value is visible to get at once.
        editor.apply();
    }

    /**
     * Returns defaultValue when nothing is stored under key, or when defaultValue is null.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return defaultValue;
    }

    public static void remove(Context context, String key) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
