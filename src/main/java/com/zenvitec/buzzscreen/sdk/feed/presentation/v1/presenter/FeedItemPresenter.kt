package com.zenvitec.buzzscreen.sdk.feed.presentation.v1.presenter

import android.view.View
import com.zenvitec.buzzcore.model.creative.Creative
import com.zenvitec.buzzscreen.sdk.feed.domain.model.Campaign

/**
 * Shows one feed campaign in its item view and reports what the user does with it. The creative
 * is null when the campaign's creative is not of type T.
 */
abstract class FeedItemPresenter<T : Creative>(val campaign: Campaign, private val creativeType: Class<T>) {
    val creative: T? get() = campaign.creative?.takeIf { creativeType.isInstance(it) }?.let { creativeType.cast(it) }

    abstract fun bind(itemView: View)
    abstract fun unbind()
}
