/*
 * One builder per SDK holds its fixed values, and each call reads the package, OS and locale
 * afresh and returns an ordered map.
 */
package com.zenvitec.lib.header

import android.content.Context
import android.os.Build
import java.util.Locale

/** The headers every SDK request carries: app, SDK, platform and device. */
class HeaderBuilder(
    private val appId: String,
    private val sdkName: String,
    private val sdkVersionName: String,
    private val sdkVersionCode: Int,
) {
    fun buildDefaultHeaders(context: Context): Map<String, String> {
        // A missing package or a failed lookup gives null instead of an exception, and the empty
        // value then drops the header.
        val appVersion = runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull()
        // The linked map keeps insertion order; the filter drops any empty value or any value with
        // a character outside printable ASCII (space to tilde), so a model name with non-ASCII
        // letters drops the whole User-Agent header.
        return linkedMapOf(
            "Buzz-App-ID" to appId,
            "Buzz-Sdk-Name" to sdkName,
            "Buzz-Sdk-Version" to sdkVersionName,
            "Buzz-Sdk-Version-Code" to sdkVersionCode.toString(),
            "Buzz-Platform" to "Android",
            "Buzz-Os-Version" to Build.VERSION.SDK_INT.toString(),
            "Buzz-Package-Name" to context.packageName,
            "Buzz-App-Version" to appVersion.orEmpty(),
            "Accept-Language" to Locale.getDefault().toLanguageTag(),
            "User-Agent" to "$sdkName/$sdkVersionName (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})",
        ).filterValues { value -> value.isNotEmpty() && value.all { it in ' '..'~' } }
    }
}
