/*
 * Builds the inquiry page URL from the inquiry server's base URL, with the app, unit, user, device
 * and package added as query parameters.
 */
package com.zenvitec.buzzad.benefit.presentation

import android.content.Context
import android.net.Uri
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings

/**
 * The address of the inquiry page for a unit's user: the inquiry server with the app, unit, user
 * and device. Null until the user is signed in, since the page needs to know who asks.
 */
object InquiryUrlBuilder {
    @JvmStatic
    fun buildPageUrl(context: Context, unitId: String, appId: String, userProfile: UserProfile): String? {
        // Returns null when the profile has no user id, before any URL is built.
        val userId = userProfile.userId ?: return null
        // appendQueryParameter encodes each value, so ids with reserved characters stay intact.
        return Uri.parse(ServerUrlSettings.get(ServerDomain.INQUIRY).url).buildUpon()
            .appendQueryParameter("app_id", appId)
            .appendQueryParameter("unit_id", unitId)
            .appendQueryParameter("publisher_user_id", userId)
            .appendQueryParameter("device_id", userProfile.userDeviceId.toString())
            .appendQueryParameter("package_name", context.packageName)
            .build()
            .toString()
    }
}
