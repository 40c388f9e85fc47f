package com.zenvitec.buzzad.benefit.pop.application

import android.app.Activity
import android.view.ViewGroup
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint

/**
 * A show of the pop inside one of the host's screens ([container] of [activity]) instead of over
 * other apps.
 */
internal class ShowInAppPopParam(
    val activity: Activity,
    val container: ViewGroup,
    val entryPoint: EntryPoint,
    val inAppPopUseCase: InAppPopUseCase,
)
