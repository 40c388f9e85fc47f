/*
 * The handle returned with each player view, through which callers query, play, pause and report
 * visibility.
 */
package com.zenvitec.lib.covi.internal.domain.model

interface VideoController {
    fun isVisible(): Boolean

    fun isPlaying(): Boolean

    fun play()

    fun pause()

    fun onVisibilityChanged(visible: Boolean)

    /** Marks the video as played to its end, so it does not start again. */
    fun setPlayEnded()
}
