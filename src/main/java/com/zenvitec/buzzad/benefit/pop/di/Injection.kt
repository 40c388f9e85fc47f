/*
 * Holds the native ad and native article of each pop unit from the moment they are preloaded until
 * the pop shows them. A single holder serves the whole process; its methods are synchronized, so a
 * set and a get never interleave.
 */
package com.zenvitec.buzzad.benefit.pop.di

import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

/**
 * What the pop keeps between its preload and its show, per unit.
 */
object Injection {
    class PopObjects(val nativeAd: NativeAd?, val nativeArticle: NativeArticle?)

    class PopObjectsHolder {
        private val objects = HashMap<String, PopObjects>()

        @Synchronized
        fun set(unitId: String, nativeAd: NativeAd?, nativeArticle: NativeArticle?) {
            // Replaces whatever an earlier preload stored for the unit; get returns null for a
            // unit never set.
            objects[unitId] = PopObjects(nativeAd, nativeArticle)
        }

        @Synchronized
        fun get(unitId: String): PopObjects? = objects[unitId]
    }

    private val popObjectsHolder = PopObjectsHolder()

    @JvmStatic
    fun getPopObjectsHolder(): PopObjectsHolder = popObjectsHolder
}
