/*
 * Maps string keys to values that refresh lazily. Each CachedValue fetches once when built and
 * fetches again through its supplier once its TTL in seconds has passed. getValue returns null for
 * keys never put, and putValue replaces any earlier entry.
 */
package com.zenvitec.locker;

import com.zenvitec.buzzcore.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;

class ValueCache {
    private Map<String, CachedValue> caches = new HashMap<>();

    String getValue(String key) {
        CachedValue cached = caches.get(key);
        if (cached != null) return cached.getValue();

        return null;
    }

    void putValue(String key, CachedValue value) {
        caches.put(key, value);
    }

    static class CachedValue {
        interface ValueSupplier {
            String fetch();
        }

        private String value;
        private int ttlSeconds;
        private ValueSupplier supplier;
        int updatedAt = 0;

        CachedValue(ValueSupplier supplier, int ttlSeconds) {
            this.supplier = supplier;
            this.ttlSeconds = ttlSeconds;
            this.updatedAt = TimeUtils.getCurrentTimestamp();
            this.value = supplier.fetch();
        }

        /**
         * Refetches on the call that reaches the deadline. With ttl 60 set at 100, the old value
         * is served at 159, and at 160 it is fetched again and updatedAt moves to 160. A ttl of 0
         * fetches on every call.
         */
        private String getValue() {
            // a ttl of -1 means the value never expires
            if (ttlSeconds == -1) return value;

            int currentTime = TimeUtils.getCurrentTimestamp();
            if (currentTime >= (updatedAt + ttlSeconds)) {
                updatedAt = currentTime;
                value = supplier.fetch();
            }
            return value;
        }
    }
}
