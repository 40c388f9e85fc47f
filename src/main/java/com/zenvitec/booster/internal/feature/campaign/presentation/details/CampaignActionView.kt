/*
 * Renders a campaign's action button and status text as a ComponentView. The interface entry point
 * checks the component type, applies layout params, and delegates to the public renderView with
 * the brand's primary color, the participate-click event type and a FetchUrlAction. That
 * renderView styles the button as enabled or disabled from campaignAction.enable. On a tap the
 * button becomes unclickable, then the action runs and the user event is tracked.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstCampaignActionBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAction
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.component.ComponentView
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.library.ui.ViewUtil

internal class CampaignActionView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyle), ComponentView {

    private val inflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val binding: BstCampaignActionBinding =
        BstCampaignActionBinding.inflate(inflater, this, true)

    override fun renderView(
        component: CampaignComponent,
        params: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        listener: ComponentView.ActionListener?,
    ) {
        if (component !is CampaignAction) {
            // Rejecting other types is what lets FetchUrlAction cast the component to
            // CampaignAction later.
            throw Exception("CampaignActionView needs CampaignAction")
        }
        // A null params value keeps the current layout params.
        if (params != null) {
            layoutParams = params
        }

        this.renderView(
            campaignAction = component,
            color = brandColorTheme.getPrimaryColor(context),
            clickUserEventType = UserEventType.CAMPAIGN_PARTICIPATE_BUTTON_CLICK,
            action = FetchUrlAction(listener, component)
        )
    }

    fun renderView(
        campaignAction: CampaignAction,
        @ColorInt color: Int,
        clickUserEventType: UserEventType,
        action: () -> Unit,
    ) {

        // Drops a listener from an earlier render, so a disabled button keeps no old action.
        binding.actionButton.setOnClickListener(null)

        if (campaignAction.enable) {
            val textColor = ContextCompat.getColor(context, R.color.bst_text_overlay)
            binding.actionButton.setTextColor(textColor)

            ViewUtil.changeBackgroundTint(binding.actionButton, color)
            binding.actionButton.setOnClickListener {
                onActionClick(action, clickUserEventType)
            }
        } else {
            val backgroundColor = ContextCompat.getColor(context, R.color.bst_background_moderate)
            val disabledTextColor = ContextCompat.getColor(context, R.color.bst_text_supportive)

            ViewUtil.changeBackgroundTint(binding.actionButton, backgroundColor)
            binding.actionButton.setTextColor(disabledTextColor)
        }

        // Comes after the listener calls because View.setOnClickListener makes the view clickable,
        // so this line is what leaves a disabled button unclickable.
        binding.actionButton.isClickable = campaignAction.enable
        binding.actionButton.text = campaignAction.text
        binding.actionStatusTextView.text = campaignAction.statusMessage
    }

    /**
     * @param action 버튼 클릭시 발생하는 event
     * @param clickUserEventType 버튼 클릭시 로깅할 user event type
     */
    private fun onActionClick(action: () -> Unit, clickUserEventType: UserEventType) {
        // Stops repeat taps from running the action twice. Clickability returns only when
        // renderView runs again with enable true.
        binding.actionButton.setClickable(false)
        action.invoke()
        UserEventTracker.track(clickUserEventType)
    }

    /**
     * Invoking it reports the CampaignAction's actionUrl to the listener as a FetchUrl action, and
     * does nothing when the listener is null.
     */
    private class FetchUrlAction(
        private val listener: ComponentView.ActionListener?,
        private val component: CampaignComponent,
    ) :
        () -> Unit {
        fun notifyListener() {
            listener?.onAction(ComponentView.Action.FetchUrl((component as CampaignAction).actionUrl))
        }

        override fun invoke() {
            notifyListener()
        }
    }
}
