/*
 * Wraps one private SharedPreferences file and maps the typed DataStore calls onto its putX
 * methods. Writes go through apply, so reads see them at once while they reach disk later. Reads
 * take the raw value from getAll and convert it when the stored type differs from the one asked
 * for.
 */
package com.zenvitec.buzzad.benefit.core.io;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

/**
 * DataStore over the SharedPreferences file of one app id, so each app key keeps its own values.
 */
public class PreferenceStore implements DataStore {
    private static final String PREFIX = "com.zenvitec.buzzad.benefit.";

    private final SharedPreferences preferences;

    public PreferenceStore(Context context, String name) {
        // MODE_PRIVATE keeps the file readable only by the host app.
        this.preferences = context.getSharedPreferences(PREFIX + name, Context.MODE_PRIVATE);
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(String key, Class<T> valueClass) {
        // Checking first means a missing key answers null before any conversion runs.
        if (!preferences.contains(key)) {
            return null;
        }
        Object value = preferences.getAll().get(key);
        if (value == null) {
            return null;
        }
        Class<?> boxed = box(valueClass);
        // The same type, or a primitive asked as its box, is returned as stored.
        if (boxed.isInstance(value)) {
            return (T) value;
        }
        // Numbers stored under another width are widened or narrowed to the asked type.
        if (value instanceof Number) {
            Number number = (Number) value;
            // Example: an Integer 1990 asked as long.class gives 1990L. A Long beyond int range
            // asked as Integer keeps only its low 32 bits, as intValue does.
            if (boxed == Long.class) return (T) Long.valueOf(number.longValue());
            if (boxed == Integer.class) return (T) Integer.valueOf(number.intValue());
            if (boxed == Float.class) return (T) Float.valueOf(number.floatValue());
            if (boxed == Double.class) return (T) Double.valueOf(number.doubleValue());
        }
        // Any other value asked as String becomes its text, e.g. Boolean true gives "true".
        if (boxed == String.class) {
            return (T) String.valueOf(value);
        }
        // Remaining mismatches, such as a String asked as Integer, answer null instead of
        // throwing.
        return null;
    }

    @Override
    public void set(String key, @Nullable Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            // SharedPreferences has no double, so a Double is kept as a Float. Reading it as
            // double.class widens the float back: 0.1 comes out as 0.10000000149011612.
            editor.putFloat(key, ((Double) value).floatValue());
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // The editor is never applied here, so an unsupported value writes nothing.
            throw new IllegalArgumentException("Unsupported value type: " + value.getClass());
        }
        editor.apply();
    }

    @Override
    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    @Override
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    private static Class<?> box(Class<?> valueClass) {
        // Non-primitive classes pass unchanged. An unlisted primitive such as short.class stays
        // primitive, matches no stored value, and makes get answer null.
        if (!valueClass.isPrimitive()) return valueClass;
        if (valueClass == long.class) return Long.class;
        if (valueClass == int.class) return Integer.class;
        if (valueClass == boolean.class) return Boolean.class;
        if (valueClass == float.class) return Float.class;
        if (valueClass == double.class) return Double.class;
        return valueClass;
    }
}
