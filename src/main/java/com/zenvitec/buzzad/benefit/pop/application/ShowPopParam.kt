package com.zenvitec.buzzad.benefit.pop.application

import android.net.Uri
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint

/**
 * A show request: a link to open in the pop content, the entry point, and the host's extras.
 */
class ShowPopParam @JvmOverloads constructor(
    val uri: Uri?,
    val entryPoint: EntryPoint?,
    val extraShowPopParam: ExtraShowPopParam? = null,
)
