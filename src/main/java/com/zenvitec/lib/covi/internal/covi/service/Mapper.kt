/*
 * Converts between domain models and Covi SDK types. AutoPlay and gender become SDK string codes,
 * a VastAd's creative fields become a VideoAd, and an AdError becomes a domain exception.
 */
package com.zenvitec.lib.covi.internal.covi.service

import com.zenvitec.lib.covi.internal.domain.model.AutoPlay
import com.zenvitec.lib.covi.internal.domain.model.LoadVideoAdParams
import com.zenvitec.lib.covi.internal.domain.model.VideoAd
import com.zenvitec.lib.covi.internal.domain.model.VideoAdInvalidParameterException
import com.zenvitec.lib.covi.internal.domain.model.VideoAdNoFillException
import com.zenvitec.lib.covi.internal.domain.model.VideoAdUnknownException

import hh.AdError
import hh.VastAd

internal class Mapper {
    fun map(autoPlay: AutoPlay): String {
        return when (autoPlay) {
            AutoPlay.ENABLED -> "atp"
            AutoPlay.DISABLED -> "ctp"
            // ON_WIFI and DISABLED send the same code. The Wi-Fi decision is made at playback time
            // rather than by the SDK.
            AutoPlay.ON_WIFI -> "ctp"
        }
    }

    fun map(gender: LoadVideoAdParams.Gender): String {
        return when (gender) {
            LoadVideoAdParams.Gender.MALE -> "M"
            LoadVideoAdParams.Gender.FEMALE -> "F"
        }
    }

    fun map(vastAd: VastAd): VideoAd {
        return VideoAd(
            title = vastAd.creative.title,
            description = vastAd.creative.description,
            cta = vastAd.creative.cta,
            iconUrl = vastAd.creative.iconUrl,
        )
    }

    fun map(adError: AdError): Throwable {
        val errorCode = adError.code
        // Example: code E100 with message "no ad" yields VideoAdNoFillException("E100: no ad").
        // E001 to E004 give VideoAdInvalidParameterException, and any other code falls through to
        // VideoAdUnknownException.
        val message = "${adError.code}: ${adError.message}"
        return when (errorCode) {
            "E001", "E002", "E003", "E004" -> VideoAdInvalidParameterException(message)
            "E100" -> VideoAdNoFillException(message)
            else -> VideoAdUnknownException(message)
        }
    }
}
