/*
 * Builds the feed presenter for an SDK ad campaign by handing the campaign and place key straight
 * to FeedSdkAdPresenter.
 */
package com.zenvitec.buzzscreen.sdk.feed.presentation.v1.presenter

import com.zenvitec.buzzcore.model.creative.CreativeSdk
import com.zenvitec.buzzscreen.sdk.feed.domain.model.Campaign

class FeedSdkAdPresenterFactory {
    fun create(campaign: Campaign, placeKey: String): FeedItemPresenter<CreativeSdk> {
        return FeedSdkAdPresenter(campaign, placeKey)
    }
}
