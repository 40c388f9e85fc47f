/*
 * Builds and launches the activities that open pop content when the user acts on the pop. It
 * always creates an intent for the content activity and, for an http link, adds a browser view
 * intent after it. The content intent carries the unit id, the unit's utility handler class, a
 * show-landing flag and a nested bundle with the event session and entry point. All intents go
 * into one PendingIntent and are sent together, so the last one ends up on top. A non-empty link
 * also publishes a close state for the pop icon on the event bus before launch.
 */
package com.zenvitec.buzzad.benefit.pop.navigation

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.PopContentActivity
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServicePopIconState
import com.zenvitec.buzzad.benefit.pop.eventbus.PopIconState
import com.zenvitec.buzzad.benefit.pop.message.PopArticleMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopMessageView
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.rxbus.RxBus
import model.HoverState

internal class PopActionIntentUseCase {

    companion object {
        private const val TAG = "PopActionIntentUseCase"
        /**
         * With a fixed request code and FLAG_UPDATE_CURRENT, a later call with matching intents
         * reuses the existing pending intent and replaces its extras. FLAG_IMMUTABLE stops senders
         * from altering it.
         */
        private const val REQUEST_CODE = 9999
        private const val FLAGS =
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    }

    fun open(
        context: Context,
        stateType: HoverState,
        unitId: String,
        linkUrl: String?,
        popMessageViewClass: Class<out PopMessageView>?,
        nativeArticle: NativeArticle?,
        popEventSession: PopEventSession?,
        popEntryPoint: EntryPoint?
    ) {
        // The content intent is added first, so any link intent added later is launched above it.
        val intentToShowArticleList = ArrayList<Intent>()
        val intentToShowPopContentActivity = createPopIntent(
            unitId,
            context,
            popMessageViewClass,
            nativeArticle,
            stateType,
            popEventSession,
            popEntryPoint
        )
        intentToShowArticleList.add(intentToShowPopContentActivity)
        // A scheme starting with http, including https, becomes a separate view intent on top. Any
        // other scheme, such as a buzzad deep link, is set as the content intent's data, which
        // leaves a single intent.
        if (!linkUrl.isNullOrEmpty()) {
            val linkUri = Uri.parse(linkUrl)
            if (linkUri.scheme != null && linkUri.scheme!!.startsWith("http")) {
                val linkIntent = Intent(Intent.ACTION_VIEW)
                linkIntent.data = linkUri
                intentToShowArticleList.add(linkIntent)
            } else {
                intentToShowPopContentActivity.data = linkUri
            }
            // Runs in both branches, but never for a null or empty link.
            publishCloseState()
        }
        openActivities(context, intentToShowArticleList.toTypedArray(), popEventSession)
    }

    private fun createPopIntent(
        unitId: String,
        context: Context,
        popMessageViewClass: Class<out PopMessageView>?,
        nativeArticle: NativeArticle?,
        stateType: HoverState,
        popEventSession: PopEventSession?,
        popEntryPoint: EntryPoint?
    ): Intent {
        // Throws when the unit has no pop config, so open fails before anything is launched.
        val popConfig = BuzzAdBenefitBase.getInstance().config.getUnitConfig(
            unitId,
            PopConfig::class.java
        ) ?: throw IllegalStateException("PopConfig must be set")

        val intentToShowPopContentActivity = Intent(context, PopContentActivity::class.java)
        intentToShowPopContentActivity.putExtra(
            "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_UNIT_ID",
            unitId
        )
        intentToShowPopContentActivity.putExtra(
            "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_UTILITY_HANDLER_CLASS",
            popConfig.popUtilityLayoutHandlerClass
        )
        // The landing flag is evaluated once, when the intent is created, from the message view
        // class, the article and the hover state.
        intentToShowPopContentActivity.putExtra(
            "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_SHOW_LANDING",
            needToShowLanding(popMessageViewClass, nativeArticle, stateType)
        )

        // Session and entry point travel in one nested bundle under a single extra, and either of
        // them may be null.
        val bundle = Bundle()
        bundle.putParcelable(
            "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_POP_EVENT_SESSION",
            popEventSession
        )
        bundle.putParcelable(
            "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_POP_ENTRY_POINT",
            popEntryPoint
        )
        intentToShowPopContentActivity.putExtra(
            "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_BUNDLE",
            bundle
        )
        return intentToShowPopContentActivity
    }

    /**
     * True only when all of these hold: the class is an article message view or a subclass, the
     * article and its creative exist, and the state is a preview state. A matching class and
     * article in any other state gives false.
     */
    fun needToShowLanding(
        popMessageViewClass: Class<out PopMessageView>?,
        nativeArticle: NativeArticle?,
        state: HoverState
    ): Boolean {
        return isPopArticleMessageViewClass(popMessageViewClass)
                && nativeArticle != null && nativeArticle.article.creative != null
                && state is HoverState.PreviewState
    }

    private fun publishCloseState() {
        RxBus.publish(PopControlServicePopIconState(PopIconState.CLOSE))
    }

    /**
     * A null class gives false; subclasses of the article message view also count.
     */
    fun isPopArticleMessageViewClass(popMessageViewClass: Class<out PopMessageView>?): Boolean {
        popMessageViewClass?.let {
            return PopArticleMessageView::class.java.isAssignableFrom(it)
        }
        return false
    }

    fun openActivities(
        context: Context,
        intents: Array<Intent>,
        popEventSession: PopEventSession?
    ) {
        val intentFlags = FLAGS
        val pendingIntent = PendingIntent.getActivities(
            context,
            REQUEST_CODE,
            intents,
            intentFlags
        )

        // If the pending intent has been cancelled, the error is logged and not rethrown, so the
        // caller sees no failure.
        try {
            pendingIntent.send()
        } catch (ex: PendingIntent.CanceledException) {
            BuzzLog.e(TAG, "Unable to start Activities", ex)
        }
    }
}
