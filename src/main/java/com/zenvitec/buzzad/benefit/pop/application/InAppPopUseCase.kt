/*
 * Keeps one controller for pops shown inside a screen. The first show creates a HoverView, adds it
 * full size to the container and builds the controller; later shows reuse it. release drops the
 * controller so the next show starts over.
 */
package com.zenvitec.buzzad.benefit.pop.application

import android.app.Activity
import android.view.ViewGroup
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.popicon.PopHoverViewController
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.PopParams
import io.eldavik.hover.HoverView

/**
 * Shows the pop icon inside a screen of the host: the floating views live in [container] rather
 * than in overlay windows, so no overlay permission is needed.
 */
internal class InAppPopUseCase(private val popConfig: PopConfig) {
    private var controller: PopHoverViewController? = null

    fun show(activity: Activity, popParams: PopParams, container: ViewGroup) {
        val current = controller
        // Once a controller exists, later calls ignore the activity and container passed in and
        // show in the first ones.
        if (current != null) {
            current.showPop(popParams)
            return
        }
        val hoverView = HoverView.create(activity)
        container.addView(hoverView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Passes true, unlike the overlay service's false, and shows the params immediately after
        // creation.
        controller = PopHoverViewController(activity, popConfig, popParams, BuzzAdPop.getInstance().theme, true, hoverView).also {
            it.showPop(popParams)
        }
    }

    fun release() {
        controller?.release()
        // Cleared after release, so a later show builds a new HoverView and controller.
        controller = null
    }
}
