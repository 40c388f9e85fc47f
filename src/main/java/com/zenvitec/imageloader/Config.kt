/*
 * Holds image-loading defaults for an adapter. imageLoaderConfig runs a DSL block on a fresh
 * Config, and any field the block leaves alone keeps the default shown here.
 */
package com.zenvitec.imageloader

import android.graphics.Bitmap

/** Adapter-wide settings; each call's [Options] may override the bitmap and cache ones. */
class Config {
    /**
     * RGB_565 stores two bytes per pixel and has no alpha channel.
     */
    var bitmapConfig: Bitmap.Config = Bitmap.Config.RGB_565
    var priority: ImageLoader.Priority = ImageLoader.Priority.MEDIUM
    val cacheConfig = CacheConfig()
    val timeoutConfig = TimeoutConfig()

    /**
     * Both caches are on by default. The size cap is 50 * 1024 * 1024 = 52,428,800 bytes, and the
     * L suffix keeps that product a Long.
     */
    class CacheConfig {
        var isMemoryCached = true
        var isDiskCached = true
        var cacheDirectoryName = "zenvitec-imageloader"
        /** In bytes. */
        var maxCacheSize = 50L * 1024 * 1024
    }

    /** In milliseconds. */
    class TimeoutConfig {
        /**
         * 5,000 ms is five seconds to connect; the 20,000 ms read limit is twenty seconds.
         */
        var connectTimeoutLimit = 5_000L
        var readTimeoutLimit = 20_000L
    }
}

/**
 * An empty block gives a Config with every default unchanged.
 */
fun imageLoaderConfig(block: Config.() -> Unit): Config = Config().apply(block)
