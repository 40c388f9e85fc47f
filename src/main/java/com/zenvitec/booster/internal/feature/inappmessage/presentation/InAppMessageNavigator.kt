/*
 * Shows in-app messages unless the skip service says to skip them. The messages and the booster
 * config are fetched together on an IO thread. InAppMessageActivity then opens on the main thread,
 * but only when at least one message came back. Errors are just logged.
 */
package com.zenvitec.booster.internal.feature.inappmessage.presentation

import android.content.Context
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.inappmessage.domain.FetchInAppMessages
import com.zenvitec.booster.internal.feature.inappmessage.domain.SkipInAppMessageService
import com.zenvitec.booster.internal.library.logger.BuzzLog
import javax.inject.Inject

internal class InAppMessageNavigator @Inject constructor(
    private val skipInAppMessageService: SkipInAppMessageService,
    private val fetchInAppMessages: FetchInAppMessages,
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
) {
    fun navigate(context: Context, userId: String) {
        // navigate returns at once, because the fetch runs in the background and the subscription
        // is not held.
        if (!skipInAppMessageService.isNeedToSkip()) {
            loadInAppMessages(context, userId)
        }
    }

    private fun loadInAppMessages(context: Context, userId: String) {
        // zip waits for both results, and if either one fails, the error callback runs and nothing
        // opens.
        Single.zip(
            fetchInAppMessages(userId = userId),
            fetchBuzzBoosterConfig(),
        ) { inAppMessages, buzzBoosterConfig ->
            inAppMessages to buzzBoosterConfig
        }
            .filter { (inAppMessages, _) -> inAppMessages.isNotEmpty() }
            .map { (inAppMessages, buzzBoosterConfig) ->
                ArrayList(inAppMessages) to buzzBoosterConfig
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (inAppMessages, buzzBoosterConfig) ->
                    InAppMessageActivity.startActivity(context, inAppMessages, buzzBoosterConfig)
                },
                { throwable ->
                    BuzzLog.d("InAppMessageNavigator", "Failed to fetch in-app messages", throwable)
                },
            )
    }
}
