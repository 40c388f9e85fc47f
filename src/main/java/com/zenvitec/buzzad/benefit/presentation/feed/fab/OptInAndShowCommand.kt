/*
 * Declares the feed button's command, which takes the feed unit id, and the check that decides
 * whether the button is offered.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.fab

import android.content.Context

/**
 * What the feed's button that offers the pop does: ask the user to turn the pop on and show it.
 */
interface OptInAndShowCommand {
    fun execute(context: Context, feedUnitId: String)

    /** Whether the pop is already on (then the button is not offered). */
    fun isEnabled(): Boolean
}
