/*
 * Turns a @Params-annotated object into a string key/value map. A ParamsInjector first fills the
 * object's still-empty keyed fields, then each keyed field is read as text. Fields marked
 * @Required that end up empty are logged, and can optionally be rejected with an exception.
 */
package com.zenvitec.buzzcore.utils.params;

import com.zenvitec.buzzcore.utils.ReflectionUtils;
import com.zenvitec.buzzcore.utils.StringUtils;
import com.zenvitec.buzzcore.utils.params.annotation.Params;
import com.zenvitec.buzzcore.utils.params.annotation.Required;
import com.zenvitec.lib.BuzzLog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ParamsBuilder {
    private static final String TAG = ParamsBuilder.class.getSimpleName();

    private ParamsInjector injector;

    @Inject
    public ParamsBuilder(ParamsInjector injector) {
        this.injector = injector;
    }

    private boolean isParamsObject(Object object) {
        return object != null
                && object.getClass().getAnnotation(Params.class) != null
                && object.getClass().getDeclaredFields() != null
                && object.getClass().getDeclaredFields().length != 0;
    }

    private boolean isRequired(Field field) {
        return field.getAnnotation(Required.class) != null;
    }

    public <T> Map<String, String> build(T object) {
        return build(object, false);
    }

    public <T> Map<String, String> build(T object, boolean checkRequired) {
        final Map<String, String> params = new HashMap<>();

        if (!isParamsObject(object)) {
            return params;
        }

        // Injection runs before reading so that collected values show up in the map. With no
        // injector, only values already set on the object are used.
        if (injector != null) {
            injector.inject(object);
        }

        for (Field field : object.getClass().getDeclaredFields()) {
            if (!ParamsUtils.isSupportedKeyAnnotation(object, field)) {
                continue;
            }
            final String key = ParamsUtils.getKeyFromAnnotation(object, field);
            if (key == null) {
                continue;
            }
            final String value = ReflectionUtils.getFieldString(object, field);
            // A required empty field is always logged, but it aborts the build only when
            // checkRequired is true; otherwise the loop carries on.
            if (StringUtils.isEmpty(value) && isRequired(field)) {
                final IllegalStateException e = new IllegalStateException("This field must be not empty. filed : " + field);
                BuzzLog.w(TAG, e);
                if (checkRequired) {
                    throw e;
                }
            }
            // Null values are left out, so a key missing from the result means no value. A
            // non-null value still goes in even if it was just flagged as empty.
            if (value != null) {
                params.put(key, value);
            }
        }
        return params;
    }
}
