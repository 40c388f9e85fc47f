/*
 * isIntegrated looks up the video class by name through reflection, so it works when the library
 * is absent. get() constructs BuzzCovi directly, so callers check isIntegrated first.
 * @Synchronized keeps two threads from making two instances.
 */
package com.zenvitec.buzzad.benefit.core.video

import com.zenvitec.lib.covi.BuzzCovi

/**
 * Reaches the Covi video library, which an app may leave out: isIntegrated tells whether it is
 * there, get() makes its one BuzzCovi on first use.
 */
class BuzzCoviAgent {
    private var buzzCovi: BuzzCovi? = null

    fun isIntegrated(): Boolean =
        try {
            Class.forName(BUZZ_COVI_CLASS)
            true
        } catch (e: ClassNotFoundException) {
            false
        }

    @Synchronized
    fun get(): BuzzCovi = buzzCovi ?: BuzzCovi().also { buzzCovi = it }

    companion object {
        private const val BUZZ_COVI_CLASS = "com.zenvitec.lib.covi.BuzzCovi"
    }
}
