package com.zenvitec.buzzad.benefit.pop.navigation

import androidx.fragment.app.Fragment

/**
 * Use this class for showing your own custom fragment using [PopNavigator.launchCustomFragment].
 * [titleResId] and [showToolbar] can be omitted, but [fragment]
 * must be provided and guaranteed not null through null safety
 */
class CustomInAppLandingInfo @JvmOverloads constructor(
    val fragment: Fragment,
    val titleResId: Int = 0,
    val showToolbar: Boolean = true
)
