/*
 * Lets callers obtain an adapter without naming its concrete class.
 */
package com.zenvitec.imageloader

/** Builds an [ImageLoaderAdapter], with the default [Config] or a given one. */
interface ImageLoaderAdapterFactory {
    fun create(): ImageLoaderAdapter

    fun create(config: Config): ImageLoaderAdapter
}
