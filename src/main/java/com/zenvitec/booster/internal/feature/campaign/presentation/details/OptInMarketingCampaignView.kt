/*
 * Binds an opt-in marketing component to a header and one button, whose look and click behaviour
 * follow isOptedIn. The views are made once, and each renderView call fully resets the button's
 * colours, enabled state and click listener, so the view can be rendered again with new data.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.app.Activity
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.OptInMarketingComponent
import com.zenvitec.booster.internal.feature.campaign.presentation.BuzzBoosterCampaign
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.zenvitec.booster.internal.library.ui.ViewUtil
import javax.inject.Inject

/**
 * An opt-in marketing campaign. Its button hands over to the host app's consent screen through
 * the registered OptInMarketingCampaignMoveButtonClickListener; once the user has opted in the
 * button is off.
 */
internal class OptInMarketingCampaignView(context: Context) : LinearLayout(context) {
    @Inject
    lateinit var imageLoader: ImageLoader

    private val header = CampaignHeaderViews(context)
    private val moveButton = Button(context).apply { isAllCaps = false }

    init {
        // Without a user component, imageLoader stays unset and renderView fails when it binds the
        // header.
        BuzzBooster.userComponent?.inject(this)
        setupCampaignPage()
        header.addTo(this)
        addFullWidth(moveButton)
    }

    fun renderView(component: OptInMarketingComponent, brandColorTheme: BrandColorTheme) {
        header.bind(component.title, component.description, component.imageUrl, imageLoader)
        moveButton.text = component.buttonText
        moveButton.isEnabled = !component.isOptedIn
        if (component.isOptedIn) {
            ViewUtil.changeBackgroundTint(moveButton, ContextCompat.getColor(context, R.color.bst_background_moderate))
            moveButton.setTextColor(ContextCompat.getColor(context, R.color.bst_text_supportive))
            // Clearing the listener drops one attached by an earlier render that ran before the
            // user opted in.
            moveButton.setOnClickListener(null)
        } else {
            ViewUtil.changeBackgroundTint(moveButton, brandColorTheme.getPrimaryColor(context))
            moveButton.setTextColor(ContextCompat.getColor(context, R.color.bst_text_overlay))
            moveButton.setOnClickListener {
                // A tap only acts when the view's context is an Activity itself; a wrapped context
                // fails the cast and the tap is ignored.
                val activity = context as? Activity ?: return@setOnClickListener
                // If the host app registered no listener, nothing happens.
                BuzzBoosterCampaign.optInMarketingCampaignMoveButtonClickListener?.onClick(activity)
            }
        }
    }
}
