/*
 * Shows a multi-month attendance campaign. It is built like AttendanceCampaignView, but a
 * CalendarSequenceView replaces the single calendar, the header gets no image, and the button is
 * bound through the theme and a ComponentView.ActionListener instead of a plain callback.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.widget.LinearLayout
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.AttendanceV2Component
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.component.ComponentView
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import javax.inject.Inject

/** An attendance campaign over several months: a month pager and the check-in button. */
internal class AttendanceV2CampaignView(context: Context) : LinearLayout(context) {
    /**
     * Injected in init from BuzzBooster.userComponent. The header binding in renderView needs it
     * to be set by then.
     */
    @Inject
    lateinit var imageLoader: ImageLoader

    private val header = CampaignHeaderViews(context)
    private val calendarSequenceView = CalendarSequenceView(context)
    private val actionView = CampaignActionView(context)

    init {
        BuzzBooster.userComponent?.inject(this)
        setupCampaignPage()
        header.addTo(this)
        addFullWidth(calendarSequenceView)
        addFullWidth(actionView)
    }

    fun renderView(
        component: AttendanceV2Component,
        actionListener: ComponentView.ActionListener,
        brandColorTheme: BrandColorTheme,
    ) {
        // AttendanceV2Component has no image field, so an empty URL is passed.
        header.bind(component.title, component.description, "", imageLoader)
        calendarSequenceView.renderView(
            component.calendar,
            brandColorTheme.getPrimaryColor(context),
            brandColorTheme.getSecondaryVariantColor(context),
        )
        // This renderView overload takes the whole theme and the listener, and passes back the
        // button's own current layout params.
        actionView.renderView(component.action, actionView.layoutParams, brandColorTheme, actionListener)
    }
}
