/*
 * A single reflective read. getFieldString makes the field accessible and turns its value into
 * text.
 */
package com.zenvitec.buzzcore.utils;

import java.lang.reflect.Field;

public final class ReflectionUtils {
    private ReflectionUtils() {
    }

    /** The field's value as text, or null when it is null or cannot be read. */
    public static String getFieldString(Object object, Field field) {
        try {
            // setAccessible lets private fields be read. For a static field, object is ignored and
            // may be null.
            field.setAccessible(true);
            final Object value = field.get(object);
            // String.valueOf turns the value into text, so an Integer 3 becomes "3".
            return value == null ? null : String.valueOf(value);
        } catch (IllegalAccessException e) {
            return null;
        }
    }
}
