/*
 * Shows the shared campaign header and, on a first visit, the reward message dialog. The header
 * views are added once in init and only rebound by renderView, so repeated calls update text and
 * image without growing the layout.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.widget.LinearLayout
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignResultComponent
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import javax.inject.Inject

/**
 * A campaign's result page. On the user's first entry (the page was not entered before) its reward
 * message, if any, is shown in a dialog.
 */
internal class CampaignResultView(context: Context) : LinearLayout(context) {
    @Inject
    lateinit var imageLoader: ImageLoader

    private val header = CampaignHeaderViews(context)
    private val rewardMessageDialog = CampaignRewardMessageDialog(context)

    init {
        // When the user component is null nothing is injected, and renderView then fails when it
        // reads the unset imageLoader.
        BuzzBooster.userComponent?.inject(this)
        setupCampaignPage()
        header.addTo(this)
    }

    fun renderView(component: CampaignResultComponent, wasEnteredPage: Boolean) {
        header.bind(component.title, component.description, component.imageUrl, imageLoader)
        val rewardMessage = component.rewardMessage
        // The isShowing test keeps a second render from calling show again while the dialog is
        // still open.
        if (!wasEnteredPage && rewardMessage != null && !rewardMessageDialog.isShowing) {
            rewardMessageDialog.showWithContent(rewardMessage, BrandColorTheme.default.getPrimaryColor(context))
        }
    }
}
