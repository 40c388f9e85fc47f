/*
 * Shows an attendance campaign. The header views, a CalendarView and a CampaignActionView are
 * created once and added in init, and renderView fills them from an AttendanceComponent using the
 * brand colours and a tap callback.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.widget.LinearLayout
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.AttendanceComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import javax.inject.Inject

/** An attendance campaign: header, this month's calendar of attended days, and the check-in button. */
internal class AttendanceCampaignView(context: Context) : LinearLayout(context) {
    /**
     * renderView reads this, so BuzzBooster.userComponent must be set when the view is
     * constructed; otherwise injection is skipped and the property stays uninitialised.
     */
    @Inject
    lateinit var imageLoader: ImageLoader

    private val header = CampaignHeaderViews(context)
    private val calendarView = CalendarView(context)
    private val actionView = CampaignActionView(context)

    /**
     * The order of the adds is the on-screen order: header, then calendar, then button.
     */
    init {
        BuzzBooster.userComponent?.inject(this)
        setupCampaignPage()
        header.addTo(this)
        addFullWidth(calendarView)
        addFullWidth(actionView)
    }

    /** [onAction] runs when the user taps the enabled check-in button. */
    fun renderView(component: AttendanceComponent, brandColorTheme: BrandColorTheme, onAction: () -> Unit) {
        header.bind(component.title, component.description, component.imageUrl, imageLoader)
        // The calendar gets the theme's primary and secondary-variant colours, resolved against
        // this view's context.
        calendarView.renderView(
            component.calendar,
            brandColorTheme.getPrimaryColor(context),
            brandColorTheme.getSecondaryVariantColor(context),
        )
        // The button tap is tracked as CAMPAIGN_PARTICIPATE_BUTTON_CLICK before onAction is handed
        // over.
        actionView.renderView(
            campaignAction = component.action,
            color = brandColorTheme.getPrimaryColor(context),
            clickUserEventType = UserEventType.CAMPAIGN_PARTICIPATE_BUTTON_CLICK,
            action = onAction,
        )
    }
}
