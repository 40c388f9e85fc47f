/*
 * Converts the pool's AllocationParams into the string fields of the request form. Numbers and the
 * ad-tracking flag become their decimal text or "true"/"false", and strings pass through orNull.
 * Domain names are renamed to the server's, e.g. userId becomes clientUnitDeviceToken and adid
 * becomes ifa.
 */
package com.zenvitec.buzzscreen.sdk.allocation.data.mapper

import com.zenvitec.buzzscreen.sdk.allocation.data.model.AllocationRequestParams
import com.zenvitec.buzzscreen.sdk.allocation.domain.model.AllocationParams
import javax.inject.Inject

/**
 * A birth year of 0 or less is left unset, e.g. 0 gives null and 1990 gives "1990". The device id,
 * OS and SDK version are always sent, even as "0".
 */
class AllocationParamsMapper @Inject constructor() {
    /** Empty texts are left unset, so the collectors may fill them; the gender goes out as "sex". */
    fun transform(params: AllocationParams): AllocationRequestParams = AllocationRequestParams(
        appVersionCode = params.versionCode.toString(),
        appVersionName = params.versionName.orNull(),
        carrier = params.carrier.orNull(),
        interests = params.interests.orNull(),
        deviceId = params.deviceId.toString(),
        deviceName = params.model.orNull(),
        osVersion = params.os.toString(),
        unsubscribe = params.unsubscribeUrl.orNull(),
        ifa = params.adid.orNull(),
        networkType = params.networkState.orNull(),
        packageName = params.packageName.orNull(),
        region = params.region.orNull(),
        appId = params.appId.orNull(),
        unitId = params.unitId.orNull(),
        clientUnitDeviceToken = params.userId.orNull(),
        sdkVersion = params.sdkVersion.toString(),
        sex = params.gender.orNull(),
        yearOfBirth = if (params.birthYear > 0) params.birthYear.toString() else null,
        defaultBrowser = params.defaultBrowser.orNull(),
        installedBrowsers = params.installedBrowsers.orNull(),
        isIfaLimitAdTrackingEnabled = params.isLimitAdTrackingEnabled.toString(),
        mcc = params.mcc.orNull(),
        mnc = params.mnc.orNull(),
        timezone = params.timeZone.orNull(),
        settingsPageDisplayRatio = params.settingsPageDisplayRatio.orNull(),
    )

    /**
     * Both null and "" become null, e.g. a carrier of "" is sent as unset; a blank "  " is kept
     * because it is not empty.
     */
    private fun String?.orNull(): String? = if (isNullOrEmpty()) null else this
}
