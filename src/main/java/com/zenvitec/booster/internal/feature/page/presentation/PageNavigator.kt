/*
 * Looks up a page id among the pages in the fetched config and opens that page. The config is
 * fetched and searched on the io scheduler, and the result is handled on the main thread. The
 * page's destination then decides whether a campaign is shown, a deep link is launched or an error
 * is logged.
 */
package com.zenvitec.booster.internal.feature.page.presentation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.page.domain.Page
import com.zenvitec.booster.internal.library.logger.BuzzLog
import javax.inject.Inject

internal class PageNavigator @Inject constructor(
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
) {
    fun navigate(activity: Activity, pageId: String) {
        // Only the first page whose id equals pageId is used, so duplicate ids resolve to the
        // earliest entry. Config fetch failures reach the error callback and are only logged.
        fetchBuzzBoosterConfig()
            .map { config -> config.pages.firstOrNull { it.id == pageId } }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { page ->
                    if (page != null) {
                        navigateToPage(activity, page)
                    } else {
                        BuzzLog.e(TAG, "Cannot find the page: $pageId")
                    }
                },
                { error -> BuzzLog.e(TAG, "Failed to navigate to page: $pageId", error) },
            )
    }

    private fun navigateToPage(activity: Activity, page: Page) {
        when (page.destination) {
            is Page.Destination.Campaign -> BuzzBooster.instance
                .showCampaign(activity, page.destination.campaignId)

            is Page.Destination.DeepLink -> {
                // If no installed activity can handle the url, startActivity throws
                // ActivityNotFoundException. It is caught and logged, so a bad link does not crash
                // the caller.
                try {
                    Intent(Intent.ACTION_VIEW, Uri.parse(page.destination.url))
                        .apply { activity.startActivity(this) }
                } catch (e: ActivityNotFoundException) {
                    BuzzLog.e(TAG, "Cannot found the activity for the deep link: ${page.destination.url}")
                }
            }

            is Page.Destination.Unknown ->
                BuzzLog.e(TAG, "Failed to navigate to page: ${page.id}")
        }
    }

    private companion object {
        const val TAG = "PageNavigator"
    }
}
