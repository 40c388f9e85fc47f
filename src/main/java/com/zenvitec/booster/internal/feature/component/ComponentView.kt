/*
 * Defines the common contract for component views: renderView draws a component and wires taps to
 * an ActionListener, which receives one of the two Action kinds.
 */
package com.zenvitec.booster.internal.feature.component

import android.view.ViewGroup
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent

/** A view that renders one campaign component and reports what the user does with it. */
internal interface ComponentView {
    fun renderView(
        component: CampaignComponent,
        params: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        listener: ActionListener?,
    )

    interface ActionListener {
        fun onAction(action: Action)
    }

    /**
     * Action is sealed, so a when over it covers FetchUrl and OpenDeepLink without an else branch.
     */
    sealed class Action {
        /** Send the participate request to this url. */
        data class FetchUrl(val url: String) : Action()

        /** Open this deep link. */
        data class OpenDeepLink(val deeplink: String) : Action()
    }
}
