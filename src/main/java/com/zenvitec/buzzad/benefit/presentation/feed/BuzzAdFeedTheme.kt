/*
 * Names the feed's theme type, with a default that is a new unchanged instance.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

/**
 * The look of a feed unit.
 */
class BuzzAdFeedTheme : ZenvitecTheme<BuzzAdFeedTheme>() {
    companion object {
        /**
         * Returns a new object on each call, so changing one default does not change another.
         */
        @JvmStatic
        fun getDefault(): BuzzAdFeedTheme = BuzzAdFeedTheme()
    }
}
