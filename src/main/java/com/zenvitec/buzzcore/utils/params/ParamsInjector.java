/*
 * Fills the empty fields of a @Params object from named value sources. Each Collector is
 * registered under its @Key value. inject looks up the key of every keyed field, asks the matching
 * collector for a string and converts that string to the field's boxed type. Fields that already
 * hold a value are left untouched, and fields whose key has no collector stay null.
 */
package com.zenvitec.buzzcore.utils.params;

import com.zenvitec.buzzcore.utils.ReflectionUtils;
import com.zenvitec.buzzcore.utils.params.annotation.Key;
import com.zenvitec.buzzcore.utils.params.annotation.Params;
import com.zenvitec.lib.BuzzLog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class ParamsInjector {
    private static final String TAG = ParamsInjector.class.getSimpleName();

    private final Map<String, Collector> collectors = new HashMap<>();

    public ParamsInjector() {
    }

    @Inject
    public ParamsInjector(Set<Collector> collectors) {
        for (Collector collector : collectors) {
            addCollector(collector);
        }
    }

    /**
     * Returns null when no collector is registered for the key, which inject treats as "leave the
     * field alone".
     */
    private String collectValue(String key) {
        String value = null;

        if (collectors.containsKey(key)) {
            value = collectors.get(key).collect();
        }

        return value;
    }

    /**
     * Parses the text into the field's boxed type; for example "42" for an Integer field sets 42.
     * Boolean.parseBoolean gives false for anything other than "true" in any case. Bad numeric
     * text throws NumberFormatException, which is not caught here, while an access failure is only
     * logged.
     */
    private void setFieldValue(Object object, Field field, String value) {
        try {
            Class<?> type = field.getType();
            if (type == String.class) {
                field.set(object, value);
            } else if (type == Integer.class) {
                field.set(object, Integer.parseInt(value));
            } else if (type == Long.class) {
                field.set(object, Long.parseLong(value));
            } else if (type == Double.class) {
                field.set(object, Double.parseDouble(value));
            } else if (type == Float.class) {
                field.set(object, Float.parseFloat(value));
            } else if (type == Boolean.class) {
                field.set(object, Boolean.parseBoolean(value));
            } else {
                throw new IllegalStateException("Field is not supported type. field: " + field);
            }
        } catch (IllegalAccessException e) {
            BuzzLog.e(TAG, e);
        }
    }

    private boolean isParamsObject(Object object) {
        return object != null
                && object.getClass().getAnnotation(Params.class) != null
                && object.getClass().getDeclaredFields() != null
                && object.getClass().getDeclaredFields().length != 0;
    }

    private boolean isSupportedType(Field field) {
        Class<?> type = field.getType();
        return type == String.class
                || type == Integer.class
                || type == Long.class
                || type == Double.class
                || type == Float.class
                || type == Boolean.class;
    }

    public ParamsInjector addCollector(Collector collector) {
        // The key is read from the collector's class annotation, so a collector class without @Key
        // is rejected before anything is stored.
        final Key key = collector.getClass().getAnnotation(Key.class);
        if (key == null) {
            throw new IllegalArgumentException("Collector must have @Key annotation");
        }
        collectors.put(key.value(), collector);

        return this;
    }

    public <T> void inject(T object) {
        if (!isParamsObject(object)) {
            return ;
        }

        for (Field field : object.getClass().getDeclaredFields()) {
            // Made accessible first so that private fields can be read and written below.
            field.setAccessible(true);
            if (ParamsUtils.isSupportedKeyAnnotation(object, field)) {
                // A keyed field of any type outside the six supported boxed types fails the whole
                // inject call, even if it already holds a value.
                if (!isSupportedType(field)) {
                    throw new IllegalStateException("Not Supported Type. field: " + field);
                }
                // Only fields whose current value reads as null are filled, so values set by the
                // caller win over collected ones.
                if (ReflectionUtils.getFieldString(object, field) == null) {
                    final String key = ParamsUtils.getKeyFromAnnotation(object, field);
                    final String value = collectValue(key);
                    if (value != null) {
                        setFieldValue(object, field, value);
                    }
                }
            }
        }
    }
}
