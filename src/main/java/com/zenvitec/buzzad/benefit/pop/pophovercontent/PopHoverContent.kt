/*
 * Backs the floating hover view: the icon is the collapsed content and the preview, when there is
 * one, is the expanded content. As a pop interaction listener it follows state changes and swaps
 * the icon image, so the icon resource and the state always change together.
 */
package com.zenvitec.buzzad.benefit.pop.pophovercontent

import com.zenvitec.buzzad.benefit.pop.BuzzAdPopTheme
import com.zenvitec.buzzad.benefit.pop.message.PopMessageView
import com.zenvitec.buzzad.benefit.pop.popicon.HoverViewInteractor
import com.zenvitec.buzzad.benefit.pop.popicon.PopIconView
import io.eldavik.hover.HoverContent

/**
 * What the floating icon shows: the pop icon, which turns into the reward icon while the feed has
 * points to give, and the preview next to it.
 */
class PopHoverContent(
    val popIconView: PopIconView,
    private val theme: BuzzAdPopTheme,
    val popMessageView: PopMessageView?,
) : HoverContent(HoverContent.ContentView(popIconView), popMessageView?.let { HoverContent.ContentView(it) }),
    HoverViewInteractor.OnPopInteractionListener {

    /** The icon resource (or PopIconView default) the icon shows now. */
    var currentIconRes: Int = theme.iconResId
        private set

    var popState: HoverViewInteractor.PopState = HoverViewInteractor.PopState.IDLE
        private set

    // Shows the theme's normal icon before any state change arrives.
    init {
        popIconView.setIcon(currentIconRes)
    }

    override fun onPopModeChanged(popState: HoverViewInteractor.PopState) {
        this.popState = popState
        // This when is exhaustive over PopState, so a new state will not compile until it gets an
        // icon here. IDLE shows the normal icon and REWARD_READY shows the reward-ready icon.
        currentIconRes = when (popState) {
            HoverViewInteractor.PopState.IDLE -> theme.iconResId
            HoverViewInteractor.PopState.REWARD_READY -> theme.rewardReadyIconResId
        }
        popIconView.setIcon(currentIconRes)
    }
}
