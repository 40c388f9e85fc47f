/*
 * Builds a fixed vertical dialog layout once in init, then fills it on each call: showWithContent
 * writes the title, message and image, tints the confirm button with the caller's colour and shows
 * the dialog. Closing by any route detaches the window, and onDetachedFromWindow passes that on to
 * the single registered listener. Because the listener is only read at detach time, one set any
 * time before the close still hears of it.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignRewardMessage
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.zenvitec.booster.internal.library.ui.ViewUtil
import com.zenvitec.booster.internal.library.ui.toPxInt

/**
 * Shows a reward message with its image and a confirm button. When the dialog leaves the window
 * (confirmed, cancelled or dismissed) the listener hears of it.
 */
internal class CampaignRewardMessageDialog(context: Context) : Dialog(context) {

    /**
     * Implemented by the screen that hosts the dialog; it is called after the framework's own
     * detach handling has run.
     */
    interface CampaignRewardMessageDialogListener {
        fun onCampaignRewardMessageDialogDetachedFromWindow()
    }

    /**
     * Holds one listener, and a later setListener call replaces the earlier one. While it is null,
     * a close goes unreported.
     */
    private var listener: CampaignRewardMessageDialogListener? = null
    private val imageLoader = ImageLoader()
    private val titleTextView = TextView(context).apply {
        textSize = 18f
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.bst_text_primary))
    }
    private val imageView = ImageView(context).apply { adjustViewBounds = true }
    private val messageTextView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.bst_text_supportive))
    }
    private val confirmButton = Button(context).apply {
        setText(R.string.bst_confirm)
        isAllCaps = false
        // Dismissing leads to onDetachedFromWindow, so a confirm tap reaches the listener the same
        // way as a cancel.
        setOnClickListener { dismiss() }
    }

    init {
        val padding = 24.toPxInt(context)
        setContentView(
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                setPadding(padding, padding, padding, padding)
                setBackgroundColor(ContextCompat.getColor(context, R.color.bst_background_default))
                addView(titleTextView)
                // The image slot always has a fixed size of 120 by 120 dp.
                addView(imageView, LinearLayout.LayoutParams(120.toPxInt(context), 120.toPxInt(context)))
                addView(messageTextView)
                addView(confirmButton, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            },
        )
    }

    fun setListener(listener: CampaignRewardMessageDialogListener) {
        this.listener = listener
    }

    /**
     * The dialog can be reused: every field is rewritten on each call, so nothing from an earlier
     * message lingers.
     */
    fun showWithContent(campaignRewardMessage: CampaignRewardMessage, @ColorInt primaryColor: Int) {
        titleTextView.text = campaignRewardMessage.title
        messageTextView.text = campaignRewardMessage.message
        val imageUrl = campaignRewardMessage.imageUrl
        // A null or empty url hides the image slot, so the title, message and button close up
        // without a blank square.
        imageView.visibility = if (imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        imageLoader.loadImageToFit(imageView, imageUrl)
        ViewUtil.changeBackgroundTint(confirmButton, primaryColor)
        confirmButton.setTextColor(ContextCompat.getColor(context, R.color.bst_text_overlay))
        show()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        listener?.onCampaignRewardMessageDialogDetachedFromWindow()
    }
}
