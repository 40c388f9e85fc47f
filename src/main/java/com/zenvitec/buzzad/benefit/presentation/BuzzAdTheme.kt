/*
 * Exposes one mutable shared instance through globalTheme; the second constructor builds a default
 * theme, then hands the given theme to the inherited apply.
 */
package com.zenvitec.buzzad.benefit.presentation

import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

class BuzzAdTheme : ZenvitecTheme<BuzzAdTheme> {
    companion object {
        @JvmStatic
        var globalTheme = BuzzAdTheme()
    }

    constructor() : super()
    constructor(buzzAdTheme: BuzzAdTheme) : this() {
        apply(buzzAdTheme)
    }
}
