/*
 * Lets the host supply its own view for the pop content, plus helpers that open screens through
 * PopNavigator. onCreateView builds the view. launchCustomFragment works with any context. The
 * settings and inquiry helpers need the context to be the pop content activity, since they read
 * its unit id and config, and they do nothing silently otherwise.
 */
package com.zenvitec.buzzad.benefit.pop.feedutility

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.zenvitec.buzzad.benefit.pop.PopContentActivity
import com.zenvitec.buzzad.benefit.pop.navigation.CustomInAppLandingInfo
import com.zenvitec.buzzad.benefit.pop.navigation.PopNavigator

/**
 * The host's own view on top of the pop content (for example its menu). The pop content
 * activity makes the handler from the class named in PopConfig, with itself as the context; the
 * view may open the host's own screen, the settings or the inquiry page inside the pop content.
 */
abstract class PopUtilityLayoutHandler(protected val context: Context) {
    /** The view to show; it is added to [parent] by the pop content. */
    abstract fun onCreateView(parent: ViewGroup): View

    /** Opens the host's fragment inside the pop content, with the pop's toolbar. */
    fun launchCustomFragment(customInAppLandingInfo: CustomInAppLandingInfo) {
        // A new navigator is made on each call; none is kept.
        PopNavigator().launchCustomFragment(context, customInAppLandingInfo)
    }

    /** Opens the feed's settings inside the pop content. */
    fun launchSettings() {
        // Returns without doing anything when the handler was built with any other context.
        val activity = context as? PopContentActivity ?: return
        PopNavigator().launchSettings(activity, activity.popUnitId, activity.popConfig.feedConfig)
    }

    /** Opens the inquiry page of the pop unit. */
    fun launchInquiry() {
        val activity = context as? PopContentActivity ?: return
        PopNavigator().launchInquiry(activity, activity.popUnitId)
    }
}
