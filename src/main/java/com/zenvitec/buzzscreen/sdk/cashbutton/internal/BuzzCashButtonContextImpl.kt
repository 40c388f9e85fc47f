/*
 * Supplies the cash button module with app, device, advertising, unit and user identifiers taken
 * from the BuzzScreen singleton. Each method reads the singleton again on every call, so the
 * values reflect its state at that moment rather than a snapshot.
 */
package com.zenvitec.buzzscreen.sdk.cashbutton.internal

import com.zenvitec.buzzscreen.sdk.BuzzScreen
import com.zenvitec.feature.cashbutton.BuzzCashButtonContext

internal class BuzzCashButtonContextImpl : BuzzCashButtonContext {
    override fun loadAppId(): String {
        return BuzzScreen.getInstance().appKey
    }

    override fun loadDeviceId(): String {
        return BuzzScreen.getInstance().userProfile.userDeviceId.toString()
    }

    override fun loadIfa(): String {
        return BuzzScreen.getInstance().advertisingIdManager.adid
    }

    override fun loadUnitId(): String {
        return BuzzScreen.getInstance().unitId
    }

    override fun loadUserId(): String {
        return BuzzScreen.getInstance().userProfile.userId
    }
}
