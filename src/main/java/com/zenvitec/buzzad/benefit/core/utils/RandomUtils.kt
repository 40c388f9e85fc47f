/*
 * Builds a string of the given length by drawing each character uniformly from 62 letters and
 * digits with SecureRandom; length 0 gives an empty string, and a negative length throws from
 * StringBuilder.
 */
package com.zenvitec.buzzad.benefit.core.utils

import java.security.SecureRandom

class RandomUtils {
    private val random = SecureRandom()

    fun generateRandomAlphanumericString(length: Int): String {
        val builder = StringBuilder(length)
        repeat(length) { builder.append(ALPHANUMERIC[random.nextInt(ALPHANUMERIC.length)]) }
        return builder.toString()
    }

    companion object {
        private const val ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    }
}
