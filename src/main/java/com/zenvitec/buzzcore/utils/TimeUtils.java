/*
 * Wraps the system clock. Every timestamp comes from currentTimeMillis.
 */
package com.zenvitec.buzzcore.utils;

/**
 * Time in the units the SDK stores and compares: whole seconds since the epoch as an int.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static int getCurrentTimestamp() {
        // Drops the milliseconds by division. 1700000123456 ms becomes 1700000123 seconds.
        return (int) (currentTimeMillis() / 1000L);
    }
}
