/*
 * Builds UilAdapter instances on top of the process-wide UIL singleton. The first create call
 * initializes that singleton from the given Config, translating cache flags, bitmap config,
 * priority, timeouts and disk cache into an ImageLoaderConfiguration. Later calls skip init, so a
 * new Config only changes the per-call fallbacks in the adapter and never the global loader setup.
 */
package com.zenvitec.imageloader.adapter.uil

import android.content.Context
import com.zenvitec.imageloader.Config
import com.zenvitec.imageloader.ImageLoader
import com.zenvitec.imageloader.ImageLoaderAdapter
import com.zenvitec.imageloader.ImageLoaderAdapterFactory
import com.zenvitec.imageloader.imageLoaderConfig
import com.zenvitec.lib.BuzzLog
import com.nostra13.universalimageloader.cache.disc.DiskCache
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.download.BaseImageDownloader
import com.nostra13.universalimageloader.utils.StorageUtils
import java.io.File
import java.io.IOException
import com.nostra13.universalimageloader.core.ImageLoader as UilImageLoader

class UilAdapterFactory(private val context: Context) : ImageLoaderAdapterFactory {

    companion object {
        private const val TAG = "com.zenvitec.imageloader.adapter.uil.UilAdapterFactory"
    }

    /**
     * The empty builder block yields the default Config values.
     */
    override fun create(): ImageLoaderAdapter {
        return create(imageLoaderConfig {
        })
    }

    override fun create(config: Config): ImageLoaderAdapter {
        val uilImageLoader = UilImageLoader.getInstance()
        // UIL can be initialized only once, so a Config passed after the first init never reaches
        // the loader configuration.
        if (!uilImageLoader.isInited) {
            uilImageLoader.init(buildLoaderConfiguration(config))
        }
        return create(UilImageLoader.getInstance(), config)
    }

    private fun buildLoaderConfiguration(config: Config): ImageLoaderConfiguration {
        val builder = ImageLoaderConfiguration.Builder(context)
        // These defaults apply to the plain displayImage(url, view) call, which passes no options
        // of its own.
        val defaultImageOptions = DisplayImageOptions.Builder()
            .cacheInMemory(config.cacheConfig.isMemoryCached)
            .cacheOnDisk(config.cacheConfig.isDiskCached)
            .bitmapConfig(config.bitmapConfig)
            .build()
        builder.defaultDisplayImageOptions(defaultImageOptions)
        builder.diskCache(createDiskCache(config))
        // Maps the three levels to Java thread priorities, for example LOW to 1, MEDIUM to 5 and
        // HIGH to 10.
        val threadPriority = when (config.priority) {
            ImageLoader.Priority.LOW -> Thread.MIN_PRIORITY
            ImageLoader.Priority.MEDIUM -> Thread.NORM_PRIORITY
            ImageLoader.Priority.HIGH -> Thread.MAX_PRIORITY
        }
        builder.threadPriority(threadPriority)
        // The configured connect and read limits are narrowed to Int for the downloader.
        builder.imageDownloader(
            BaseImageDownloader(
                context,
                config.timeoutConfig.connectTimeoutLimit.toInt(),
                config.timeoutConfig.readTimeoutLimit.toInt()
            )
        )
        return builder.build()
    }

    /**
     * Tries three caches in order, logging each IOException and moving on to the next.
     */
    private fun createDiskCache(
        config: Config
    ): DiskCache {
        var diskCache: DiskCache
        try {
            // The first choice is an LRU cache in UIL's individual cache directory, bounded by
            // maxCacheSize.
            diskCache = LruDiskCache(
                StorageUtils.getIndividualCacheDirectory(context, config.cacheConfig.cacheDirectoryName),
                DefaultConfigurationFactory.createFileNameGenerator(),
                config.cacheConfig.maxCacheSize
            )
        } catch (e: IOException) {
            BuzzLog.e(TAG, e)
            try {
                // The second choice is an LRU cache under the app cache directory, with external
                // storage not preferred.
                diskCache = LruDiskCache(
                    File(StorageUtils.getCacheDirectory(context, false), config.cacheConfig.cacheDirectoryName),
                    DefaultConfigurationFactory.createFileNameGenerator(),
                    config.cacheConfig.maxCacheSize
                )
            } catch (e2: IOException) {
                BuzzLog.e(TAG, e2)
                // The last resort has no reserve directory and no size limit, so maxCacheSize is
                // not applied.
                diskCache = UnlimitedDiskCache(
                    StorageUtils.getCacheDirectory(context),
                    null,
                    DefaultConfigurationFactory.createFileNameGenerator()
                )
            }
        }
        return diskCache
    }

    /**
     * Uses the loader given here as it stands, without calling init on it.
     */
    fun create(uilImageLoader: UilImageLoader, config: Config): ImageLoaderAdapter {
        return UilAdapter(uilImageLoader, config)
    }
}
