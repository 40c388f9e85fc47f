/*
 * Reads @Key from reflected fields of parameter classes. isSupportedKeyAnnotation tells whether
 * getKeyFromAnnotation will return a name or null. Both methods look only at the field.
 */
package com.zenvitec.buzzcore.utils.params;

import com.zenvitec.buzzcore.utils.params.annotation.Key;

import java.lang.reflect.Field;

public final class ParamsUtils {
    private ParamsUtils() {
    }

    public static boolean isSupportedKeyAnnotation(Object object, Field field) {
        return field.getAnnotation(Key.class) != null;
    }

    public static String getKeyFromAnnotation(Object object, Field field) {
        final Key key = field.getAnnotation(Key.class);
        return key == null ? null : key.value();
    }
}
