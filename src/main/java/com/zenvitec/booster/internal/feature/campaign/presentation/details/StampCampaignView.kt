/*
 * Draws the stamp board as a five-column grid of round views that is rebuilt on each renderView,
 * then renders the shared action view with the caller's listener. The header and board are created
 * once, and only their contents change between renders.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.StampComponent
import com.zenvitec.booster.internal.feature.component.ComponentView
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.zenvitec.booster.internal.library.ui.toPxInt
import javax.inject.Inject

/** A stamp campaign: a board of stamps, the ones earned filled in, and the participate button. */
internal class StampCampaignView(context: Context) : LinearLayout(context) {
    @Inject
    lateinit var imageLoader: ImageLoader

    private val header = CampaignHeaderViews(context)
    private val stampBoard = GridLayout(context).apply { columnCount = COLUMN_COUNT }
    private val actionView = CampaignActionView(context)

    init {
        BuzzBooster.userComponent?.inject(this)
        setupCampaignPage()
        header.addTo(this)
        addFullWidth(stampBoard)
        addFullWidth(actionView)
    }

    fun renderView(
        component: StampComponent,
        actionListener: ComponentView.ActionListener,
        brandColorTheme: BrandColorTheme,
    ) {
        header.bind(component.title, component.description, component.imageUrl, imageLoader)
        val primaryColor = brandColorTheme.getPrimaryColor(context)
        val emptyColor = ContextCompat.getColor(context, R.color.bst_background_moderate)
        // Each stamp is 48 dp square with 4 dp on every side, so one full row is 5 × 56 = 280 dp
        // wide.
        val size = 48.toPxInt(context)
        val margin = 4.toPxInt(context)
        stampBoard.removeAllViews()
        // Stamps before stampedCount are filled. With totalStampCount 12 and stampedCount 5,
        // indices 0 to 4 are filled and 5 to 11 are empty, laid out in rows of 5, 5 and 2. A total
        // of 0 leaves the board empty, and a stampedCount above the total fills every stamp.
        for (index in 0 until component.totalStampCount) {
            val stamped = index < component.stampedCount
            val stampView = ImageView(context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(if (stamped) primaryColor else emptyColor)
                }
                contentDescription = context.getString(if (stamped) R.string.bst_stamp_done else R.string.bst_stamp_empty)
            }
            if (stamped) {
                // Only earned stamps get the image, which is drawn over the primary-colour circle.
                imageLoader.loadImageToFit(stampView, component.stampImageUrl)
            }
            stampBoard.addView(
                stampView,
                GridLayout.LayoutParams().apply {
                    width = size
                    height = size
                    setMargins(margin, margin, margin, margin)
                },
            )
        }
        // The action view's current layout params, set when it was added, are passed back so that
        // rendering keeps them.
        actionView.renderView(component.action, actionView.layoutParams, brandColorTheme, actionListener)
    }

    private companion object {
        const val COLUMN_COUNT = 5
    }
}
