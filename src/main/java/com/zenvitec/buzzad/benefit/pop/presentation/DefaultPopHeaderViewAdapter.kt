/*
 * Supplies the pop feed header and does all binding inside `onCreateView`. It injects
 * dependencies, inflates the header layout, and builds a preview-message use case only when a pop
 * unit id is configured. When that use case has a config that is valid for the current time, it
 * adds a message row to the header's container. The row has text, an optional icon, and an
 * optional CTA that opens the landing URL. Subclasses can override `getCustomPreviewMessageLayout`
 * to supply their own row; returning null leaves the container untouched.
 */
package com.zenvitec.buzzad.benefit.pop.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal
import com.zenvitec.buzzad.benefit.pop.preview.domain.CustomPreviewMessageUseCase
import com.zenvitec.buzzad.benefit.pop.preview.domain.Injection
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessage
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.buzzad.benefit.presentation.feed.header.FeedHeaderViewAdapter
import com.zenvitec.lib.BuzzLog
import javax.inject.Inject

open class DefaultPopHeaderViewAdapter : FeedHeaderViewAdapter {

    companion object {
        const val TAG = "DefaultPopHeaderViewAdapter"
    }

    /**
     * These `lateinit` fields are filled only by the `inject` call at the top of `onCreateView`.
     * Reading them before the first `onCreateView` throws `UninitializedPropertyAccessException`.
     */
    @Inject
    internal lateinit var popConfig: PopConfig

    @Inject
    internal lateinit var popRemoteConfig: PopRemoteConfig

    override fun onCreateView(context: Context, parent: ViewGroup): View {
        // Injection must happen before `createCustomPreviewMessageUseCase`, which reads
        // `popRemoteConfig`.
        BuzzAdPopInternal.component.inject(this)

        val view = LayoutInflater.from(context)
            .inflate(R.layout.buzz_pop_view_pop_feed_header, parent, false)

        val customPreviewMessageUseCase: CustomPreviewMessageUseCase? =
            createCustomPreviewMessageUseCase(context)
        if (customPreviewMessageUseCase != null) {
            bindCustomPreviewMessage(context, parent, view, customPreviewMessageUseCase)
        }

        return view
    }

    /**
     * Returns null when no `PopConfig` unit config has a unit id, and then no preview message is
     * bound. The preference store is keyed by the core app id.
     */
    private fun createCustomPreviewMessageUseCase(context: Context): CustomPreviewMessageUseCase? {
        val preferenceStore = createPreferenceStore(context)
        val popUnitId = getPopUnitId() ?: return null
        val customPreviewMessageRepository = Injection.getCustomPreviewMessageRepository(
            preferenceStore,
            popRemoteConfig
        )
        return CustomPreviewMessageUseCase(popUnitId, customPreviewMessageRepository)
    }

    private fun getPopUnitId(): String? =
        BuzzAdBenefitBase.getInstance().getConfig()
            .getUnitConfig(PopConfig::class.java)
            ?.unitId

    override fun onBindView(view: View, position: Int) {
        // We're already bindded in onCreateView.
    }

    override fun onDestroyView() {
        // Do nothing
    }

    private fun bindCustomPreviewMessage(
        context: Context,
        parent: ViewGroup, view: View,
        customPreviewMessageUseCase: CustomPreviewMessageUseCase
    ) {
        // The container is looked up before the checks but is made visible only after a row is
        // actually added. Otherwise it keeps the visibility set in the layout.
        val customPreviewMessageLayout: ViewGroup = view.findViewById(R.id.customPreviewMessageLayout)
        val customPreviewMessageConfig = customPreviewMessageUseCase.customPreviewMessageConfig
        // Binding stops when there is no config, or when the use case rejects the current time
        // against the config's period.
        if (customPreviewMessageConfig == null || !customPreviewMessageUseCase.isValidPeriodAndTime(
                System.currentTimeMillis(),
                customPreviewMessageConfig
            )
        ) {
            return
        }

        // A null return from an overriding layout builder aborts the binding before the container
        // is shown.
        val customPreviewMessageView =
            getCustomPreviewMessageLayout(
                context, parent,
                CustomPreviewMessage(
                    customPreviewMessageConfig.message,
                    customPreviewMessageConfig.landingUrl,
                    customPreviewMessageConfig.iconUrl
                )
            ) ?: return

        customPreviewMessageLayout.visibility = View.VISIBLE
        customPreviewMessageLayout.addView(customPreviewMessageView)
    }

    private fun createPreferenceStore(context: Context): DataStore =
        PreferenceStore(context, BuzzAdBenefitBase.getInstance().getCore().appId)

    /**
     * Does nothing for a null view and creates a new `BuzzImageLoader` on every call.
     */
    fun displayIcon(view: ImageView?, iconUrl: String?) {
        if(view == null) {
            return
        }
        val context: Context = view.getContext()
        val imageLoader = BuzzImageLoader(context)
        imageLoader.displayImage(iconUrl, view)
    }

    /**
     * Inflates with `attachToRoot` false, so `parent` only supplies layout params.
     * `bindCustomPreviewMessage` adds the row to the inner container itself.
     */
    protected open fun getCustomPreviewMessageLayout(
        context: Context,
        parent: ViewGroup?,
        customPreviewMessage: CustomPreviewMessage
    ): View? {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.buzz_pop_view_default_custom_preview_message, parent, false)

        val textMessage: TextView = view.findViewById(R.id.textCustomPreviewMessageTitle)
        val imageCustomPreviewMessageIcon: ImageView = view.findViewById(R.id.imageCustomPreviewMessageIcon)
        val textCustomPreviewMessageCta: TextView = view.findViewById(R.id.textCustomPreviewMessageCta)

        textMessage.setText(customPreviewMessage.message)
        // The CTA color comes from the global theme, not from any theme set on a `PopIconView`.
        textCustomPreviewMessageCta.setTextColor(
            BuzzAdTheme.globalTheme.colorPrimary(context)
        )

        val iconUrl: String? = customPreviewMessage.iconUrl
        setCustomPreviewMessageIcon(imageCustomPreviewMessageIcon, iconUrl)
        setCustomPreviewMessageCta(
            context, customPreviewMessage, view,
            textCustomPreviewMessageCta
        )
        return view
    }

    fun setCustomPreviewMessageIcon(imagePreviewMessageIcon: ImageView, iconUrl: String?) {
        // A null or empty icon URL hides the icon entirely instead of showing an empty image.
        if (iconUrl == null || iconUrl.isEmpty()) {
            imagePreviewMessageIcon.visibility = View.GONE
        } else {
            imagePreviewMessageIcon.visibility = View.VISIBLE
            displayIcon(imagePreviewMessageIcon, iconUrl)
        }
    }

    fun setCustomPreviewMessageCta(
        context: Context,
        customPreviewMessage: CustomPreviewMessage,
        viewCustomPreviewMessage: View,
        customPreviewMessageCta: TextView
    ) {
        // The click listener is set on the whole row, not just the CTA text. A null or empty
        // landing URL hides the CTA and clears the listener, so a reused row keeps no earlier
        // click target.
        if (!TextUtils.isEmpty(customPreviewMessage.landingUrl)) {
            customPreviewMessageCta.visibility = View.VISIBLE
            viewCustomPreviewMessage.setOnClickListener {
                startDeeplinkActivity(context, customPreviewMessage.landingUrl)
            }
        } else {
            customPreviewMessageCta.visibility = View.GONE
            viewCustomPreviewMessage.setOnClickListener(null)
        }
    }

    /**
     * Opens the URL with `ACTION_VIEW`. Any exception from `startActivity`, such as no activity
     * able to handle the URI, is logged at debug level and swallowed.
     */
    protected fun startDeeplinkActivity(context: Context, url: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            BuzzLog.d(TAG, "Fail to launch deep link")
        }
    }
}
