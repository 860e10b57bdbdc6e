/*
 * Wraps one private SharedPreferences file, named at construction, in typed access. put stores
 * String, Integer, Long, Float or Boolean values, and get picks the matching typed getter from the
 * requested class's simple name. A missing key reads back as null for String, -1 for numbers and
 * false for Boolean. As a result, a stored -1 or false cannot be told apart from an absent key.
 */
package com.obsaro.kidgoto.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PrefsStore {

    private String fileName;
    private Context context;
    public PrefsStore(final Context context,
                      final String fileName) {
        this.fileName = fileName;
        this.context = context;
    }


    /**
     * Returns null when the name is empty, when clazz is null, or for any class other than the
     * five handled ones. Each branch uses an unchecked cast to T.
     */
    public <T> T get(final String name, final Class<T> clazz) {
        T result = null;
        final SharedPreferences sharedPreferences =
                context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (TextUtils.isEmpty(name) || clazz == null )
            return result;
        // Dispatch compares only the simple name, so for example Integer.class gives "Integer" and
        // reaches the getInt branch.
        String clazzName = clazz.getSimpleName();
        if ("String".equals(clazzName)) {
            result = (T)sharedPreferences.getString(name, null);
        } else if ("Integer".equals(clazzName)) {
            result =(T) Integer.valueOf(sharedPreferences.getInt(name, -1));
        } else if ("Long".equals(clazzName)) {
            result = (T) Long.valueOf(sharedPreferences.getLong(name, -1L));
        } else if ("Float".equals(clazzName)) {
            result = (T)Float.valueOf(sharedPreferences.getFloat(name, -1f));
        } else if ("Boolean".equals(clazzName)) {
            result = (T)Boolean.valueOf(sharedPreferences.getBoolean(name, false));
        }
        return result;
    }

    /**
     * Removes every key in this one file and leaves other preference files untouched.
     */
    public void clear() {
        final SharedPreferences.Editor editor =
                context
                        .getSharedPreferences(fileName, Context.MODE_PRIVATE)
                        .edit();
        editor.clear();
        // apply changes the in-memory values at once, writes to disk in the background and reports
        // no result.
        editor.apply();
    }

    /**
     * An empty name, a null value or an unsupported type writes nothing, but an empty edit is
     * still applied.
     */
    public void put(final String name, final Object value) {
        final SharedPreferences.Editor editor =
                context
                .getSharedPreferences(fileName, Context.MODE_PRIVATE)
                .edit();
        if (!TextUtils.isEmpty(name) && value != null) {
            if (value instanceof String) {
                editor.putString(name, (String) value);
            } else if (value instanceof Integer) {
                // Each cast unboxes the value to the primitive type the matching put method
                // expects.
                editor.putInt(name , (int) value);
            } else if (value instanceof Long) {
                editor.putLong(name, (long) value);
            } else if (value instanceof  Float) {
                editor.putFloat(name, (float) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(name, (boolean) value);
            }
        }
        editor.apply();
    }
}
