package com.zenvitec.booster.internal.feature.inappmessage.presentation

/** Hears a tap on an in-app message page, with the message's target values. */
internal interface InAppMessageClickListener {
    fun onClick(campaignId: String, deepLink: String, destination: String)
}
