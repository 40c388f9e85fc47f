/*
 * Opens a URL in the in-app browser and returns its result. The class is open, so a caller can
 * route clicks elsewhere through NativeAdView.setBuzzAdNavigator.
 */
package com.zenvitec.buzzad.benefit.presentation.navigation

import android.content.Context
import com.zenvitec.buzzad.browser.BuzzAdBrowser

/**
 * Where a click takes the user: an ad's landing page, in the browser.
 */
open class BuzzAdNavigator {
    open fun navigate(context: Context, url: String): Boolean =
        BuzzAdBrowser.getInstance(context).open(url)
}
