/*
 * Turns a ModularPageComponent into a vertical stack of views, rebuilt from scratch on every
 * updateView. Child views get forwardingListener rather than the caller's listener. Deep-link taps
 * are opened here with an ACTION_VIEW intent, and every other action is relayed to the listener
 * stored by the latest updateView. A reward message, when present, is shown in the dialog this
 * view owns; the host sets that dialog's close listener through setRewardMessageDialogListener.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAction
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.ImageComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.ModularPageComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.TextComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.WebComponent
import com.zenvitec.booster.internal.feature.component.ComponentView
import com.zenvitec.booster.internal.feature.component.TransparentButton
import com.zenvitec.booster.internal.feature.component.TransparentButtonComponent
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.zenvitec.booster.internal.library.logger.BuzzLog
import com.zenvitec.booster.internal.library.ui.toPxInt

/**
 * A page built from the server's list of components (titles, texts, images, participate buttons,
 * link buttons, web parts). Links open here; participate requests go to the action listener. A
 * page that carries a reward message shows it in a dialog.
 */
internal class ModularPageComponentView(context: Context) : LinearLayout(context) {
    private val imageLoader = ImageLoader()
    private val rewardMessageDialog = CampaignRewardMessageDialog(context)
    private var actionListener: ComponentView.ActionListener? = null

    /**
     * Built views hold this object rather than actionListener, so replacing actionListener in
     * updateView also redirects taps from views already on screen.
     */
    private val forwardingListener = object : ComponentView.ActionListener {
        override fun onAction(action: ComponentView.Action) {
            if (action is ComponentView.Action.OpenDeepLink) {
                openDeepLink(action.deeplink)
            } else {
                // Anything other than a deep link, such as FetchUrl, goes to the host's listener;
                // if none has been stored yet, the action is dropped.
                actionListener?.onAction(action)
            }
        }
    }

    init {
        setupCampaignPage()
    }

    fun setRewardMessageDialogListener(listener: CampaignRewardMessageDialog.CampaignRewardMessageDialogListener) {
        rewardMessageDialog.setListener(listener)
    }

    /**
     * Creating and updating share one path, so a first render and later renders behave the same.
     */
    fun createView(component: ModularPageComponent, actionListener: ComponentView.ActionListener, brandColorTheme: BrandColorTheme) {
        updateView(component, actionListener, brandColorTheme)
    }

    /** Rebuilds the page's parts from the component list. */
    fun updateView(component: ModularPageComponent, actionListener: ComponentView.ActionListener, brandColorTheme: BrandColorTheme) {
        this.actionListener = actionListener
        // The old views are removed first; without this, each update would append a second copy of
        // the page.
        removeAllViews()
        // Every part, the first one included, is added with a top margin of 12 dp.
        component.components.forEach { addFullWidth(createComponentView(it, brandColorTheme), topMarginDp = 12) }
        val rewardMessage = component.rewardMessage
        // There is no first-visit check here: whenever an update carries a reward message and the
        // dialog is closed, the dialog is shown again.
        if (rewardMessage != null && !rewardMessageDialog.isShowing) {
            rewardMessageDialog.showWithContent(rewardMessage, brandColorTheme.getPrimaryColor(context))
        }
    }

    /**
     * Any component type not listed falls through to an empty TextView, so an unknown server part
     * takes a slot without content instead of failing.
     */
    private fun createComponentView(component: CampaignComponent, brandColorTheme: BrandColorTheme) = when (component) {
        is TextComponent -> TextView(context).apply {
            text = component.text
            textSize = if (component.isTitle) 20f else 14f
            setTextColor(ContextCompat.getColor(context, if (component.isTitle) R.color.bst_text_primary else R.color.bst_text_supportive))
        }
        is ImageComponent -> ImageView(context).apply {
            adjustViewBounds = true
            // The minimum height gives the image 120 dp of room before the picture has loaded.
            minimumHeight = 120.toPxInt(context)
            imageLoader.loadImageToFit(this, component.imageUrl)
        }
        is CampaignAction -> CampaignActionView(context).apply {
            renderView(component, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT), brandColorTheme, forwardingListener)
        }
        is TransparentButtonComponent -> TransparentButton(context).apply {
            // Passing null leaves the button's layout params to the surrounding add call.
            renderView(component = component, layoutParams = null, brandColorTheme = brandColorTheme, actionListener = forwardingListener)
        }
        is WebComponent -> WebView(context).apply {
            // With a WebViewClient set, pages that the web part navigates to load inside it rather
            // than being handed to another app.
            webViewClient = WebViewClient()
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                component.height.toIntOrNull()?.toPxInt(context) ?: ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            loadUrl(component.url)
        }
        else -> TextView(context)
    }

    private fun openDeepLink(deeplink: String) {
        // An empty link is ignored without logging.
        if (deeplink.isEmpty()) return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)))
        } catch (e: ActivityNotFoundException) {
            BuzzLog.e(TAG, "No activity for $deeplink", e)
        }
    }

    private companion object {
        const val TAG = "ModularPageComponentView"
    }
}
