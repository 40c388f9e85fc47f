/*
 * Builds ExoPlayer data source factories that read video through one disk cache shared by the
 * whole process. The cache is created lazily under a class lock on the first call. It lives in a
 * "bs-videos" directory and evicts least recently used data. Each call creates a fresh network
 * upstream factory with a bandwidth meter and a user agent built from the package name.
 */
package com.zenvitec.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import java.io.File;

public class VideoCacheUtils {

    /**
     * Volatile so the double-checked lock below sees a fully built cache. ExoPlayer allows only
     * one SimpleCache per directory, so every factory reuses this instance.
     */
    private static volatile SimpleCache sharedCache;

    private static File getCacheFile(Context context, String subdirectory) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }

        if (subdirectory != null) {
            return new File(cacheDir, subdirectory);
        }
        return cacheDir;
    }

    /**
     * An existing internal directory always wins. Without preferExternal, the internal path is
     * returned even if it does not exist yet. Otherwise a writable external cache directory is
     * used, with the internal path as the last fallback.
     */
    private static File getStorageFile(Context context, String subdirectory, boolean preferExternal) {
        File cacheFile = getCacheFile(context, subdirectory);
        if (cacheFile != null && cacheFile.exists()) {
            return cacheFile;
        }

        if (!preferExternal) {
            return cacheFile;
        }

        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null && externalCacheDir.canWrite()) {
            if (subdirectory != null) {
                return new File(externalCacheDir, subdirectory);
            } else {
                return externalCacheDir;
            }
        }

        return cacheFile;
    }

    private static File getVideoCacheDir(Context context, boolean preferExternal) {
        File videoCacheDir = getStorageFile(context, "bs-videos", preferExternal);
        if (!videoCacheDir.exists()) {
            videoCacheDir.mkdir();
        }
        return videoCacheDir;
    }

    public static CacheDataSource.Factory makeCacheDataSourceFactory(Context context) {
        // The application context is used so the cache and its factories hold no reference to an
        // Activity.
        Context applicationContext = context.getApplicationContext();
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(applicationContext).build();
        String agent = Util.getUserAgent(applicationContext, applicationContext.getPackageName());
        DefaultDataSourceFactory upstreamFactory = new DefaultDataSourceFactory(applicationContext, agent, bandwidthMeter);

        if (sharedCache == null) {
            synchronized (VideoCacheUtils.class) {
                if (sharedCache == null) {
                    // The eviction limit is 50 * 1024 * 1024 = 52,428,800 bytes, about 50 MB.
                    LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(50 * 1024 * 1024L);
                    sharedCache = new SimpleCache(getVideoCacheDir(applicationContext, true), evictor);
                }
            }
        }

        // FLAG_BLOCK_ON_CACHE makes a read wait when another reader holds the cached span.
        // FLAG_IGNORE_CACHE_ON_ERROR switches to the upstream source when a cache read fails.
        return new CacheDataSource.Factory().setCache(sharedCache).setUpstreamDataSourceFactory(upstreamFactory).setFlags(CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }
}
