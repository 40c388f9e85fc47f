package com.zenvitec.buzzscreen.sdk.feed.presentation.v1.presenter

import android.view.View
import android.view.ViewGroup
import com.zenvitec.buzzcore.model.creative.CreativeSdk
import com.zenvitec.buzzscreen.sdk.BuzzScreen
import com.zenvitec.buzzscreen.sdk.databinding.ViewFeedAdItemBinding
import com.zenvitec.buzzscreen.sdk.feed.domain.model.Campaign

/**
 * Shows an ad network's native ad in a feed ad item (view_feed_ad_item): its texts and images, and
 * hands the item to the network, which counts the impression and takes the clicks. The place key
 * names where in the feed the ad sits.
 */
class FeedSdkAdPresenter(campaign: Campaign, val placeKey: String) : FeedItemPresenter<CreativeSdk>(campaign, CreativeSdk::class.java) {
    private var boundView: ViewGroup? = null

    override fun bind(itemView: View) {
        val nativeSdk = creative?.nativeSdk ?: return
        val binding = ViewFeedAdItemBinding.bind(itemView)
        binding.textTitle.text = nativeSdk.title
        binding.textDescription.text = nativeSdk.description
        binding.textCallToAction.text = nativeSdk.callToAction
        val imageLoader = BuzzScreen.getInstance().imageLoader
        imageLoader.displayImage(nativeSdk.iconUrl, binding.imageIcon)
        imageLoader.displayImage(nativeSdk.coverUrl, binding.imageAd)
        if (nativeSdk.registerView(binding.vPartMain)) {
            boundView = binding.vPartMain
            nativeSdk.impression()
        }
    }

    override fun unbind() {
        if (boundView != null) {
            creative?.nativeSdk?.unregisterView()
            boundView = null
        }
    }
}
