/*
 * The storage contract PreferenceStore implements and BuzzAdSessionRepository relies on: values go
 * in by key with set and come back typed with get.
 */
package com.zenvitec.buzzad.benefit.core.io;

import androidx.annotation.Nullable;

/**
 * A small key-value store. get takes the class of the stored value (a primitive class such as
 * long.class reads the same as its box) and answers null when nothing is stored under the key.
 */
public interface DataStore {
    @Nullable
    <T> T get(String key, Class<T> valueClass);

    /** Stores a String, Integer, Long, Float or Boolean; null removes the key. */
    void set(String key, @Nullable Object value);

    void remove(String key);

    /**
     * True for any stored value, whatever its type.
     */
    boolean contains(String key);
}
