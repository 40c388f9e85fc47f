/*
 * Shows a referral campaign: a header, the user's own code in a formatted line, and a button that
 * opens ReferralActivity. The views and the click target are fixed in init. renderView only
 * rewrites the texts and tints the button with the brand colour, so it can be called again with
 * fresh data.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.referral

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignHeaderViews
import com.zenvitec.booster.internal.feature.campaign.presentation.details.addFullWidth
import com.zenvitec.booster.internal.feature.campaign.presentation.details.setupCampaignPage
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.zenvitec.booster.internal.library.ui.ViewUtil

/**
 * A referral campaign: the user's own code to share and a button to the screen where a friend's
 * code is entered.
 */
internal class ReferralCampaignView(context: Context) : LinearLayout(context) {
    /**
     * Created directly rather than injected, so this view does not depend on the user component.
     */
    private val imageLoader = ImageLoader()
    private val header = CampaignHeaderViews(context)
    private val codeTextView = TextView(context).apply {
        textSize = 18f
        setTextColor(ContextCompat.getColor(context, R.color.bst_text_primary))
    }
    private val inputCodeButton = Button(context).apply {
        isAllCaps = false
        setText(R.string.bst_referral_input_code_text)
        // The tap opens the entry screen whatever was last rendered, even before the first
        // renderView.
        setOnClickListener { ReferralActivity.startActivity(context) }
    }

    init {
        setupCampaignPage()
        header.addTo(this)
        addFullWidth(codeTextView)
        addFullWidth(inputCodeButton)
    }

    fun renderView(component: ReferralCampaignComponent, brandColorTheme: BrandColorTheme) {
        val referral = component.campaignReferral
        header.bind(referral.title, referral.description, referral.imageUrl, imageLoader)
        // The user's code is placed into the bst_referral_my_code_format string resource.
        codeTextView.text = context.getString(R.string.bst_referral_my_code_format, referral.code)
        // The tint and the overlay text colour are set on each render, so a new theme takes effect
        // on the next call.
        ViewUtil.changeBackgroundTint(inputCodeButton, brandColorTheme.getPrimaryColor(context))
        inputCodeButton.setTextColor(ContextCompat.getColor(context, R.color.bst_text_overlay))
    }
}
