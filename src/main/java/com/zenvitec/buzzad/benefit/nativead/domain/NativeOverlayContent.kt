/*
 * Holds the text, image, deeplink and content type an overlay shows, built either from a server
 * PriorityContentResponse or from a fixed local fallback. The factory forces every deeplink under
 * ZenvitecSdkDeeplink.prefix, and both fallback values are built lazily once and then reused.
 */
package com.zenvitec.buzzad.benefit.nativead.domain

import android.net.Uri
import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentResponse
import com.zenvitec.buzzad.benefit.util.ZenvitecSdkDeeplink

data class NativeOverlayContent(
    val description: String,
    val imageUrl: String,
    val deeplink: Uri,
    val contentType: String,
) {
    companion object {
        fun fromPriorityContentResponse(response: PriorityContentResponse): NativeOverlayContent {
            // A deeplink already under the prefix is kept; any other value is joined to it with a
            // slash, so "offers" becomes "<prefix>/offers".
            val deeplink = if (response.deeplink.startsWith(ZenvitecSdkDeeplink.prefix)) {
                response.deeplink
            } else {
                "${ZenvitecSdkDeeplink.prefix}/${response.deeplink}"
            }
            // If parsing throws, the benefithub link under the prefix is used instead.
            val deeplinkUri = try {
                Uri.parse(deeplink)
            } catch (e: Exception) {
                defaultDeeplinkUri
            }
            return NativeOverlayContent(
                description = response.description,
                imageUrl = response.imageUrl,
                deeplink = deeplinkUri,
                contentType = response.contentType
            )
        }

        private val defaultDeeplinkUri: Uri
            get() = defaultDeeplinkLazy.value
        private val defaultDeeplinkLazy = lazy { Uri.parse("${ZenvitecSdkDeeplink.prefix}/benefithub") }

        // TEXT localDescription: 놓칠 뻔한 적립 기회\n바로 확인!
        fun getLocalDefault(): NativeOverlayContent {
            return localDefaultLazy.value
        }
        /**
         * Built on the first call and shared afterwards, so every call returns the same instance,
         * with an empty imageUrl.
         */
        private val localDefaultLazy = lazy {
            NativeOverlayContent(
                description = "놓칠 뻔한 적립 기회\n바로 확인!",
                imageUrl = "",
                deeplink = defaultDeeplinkUri,
                contentType = "local_default"
            )
        }
    }
}
