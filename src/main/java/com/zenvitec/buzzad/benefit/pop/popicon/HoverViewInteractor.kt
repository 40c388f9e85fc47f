/*
 * Connects a floating HoverView to the pop. Setting hoverView registers this object as the view's
 * tab listener. Taps on the icon or on the preview become open calls on contentActivityInterface,
 * and a drag that starts in the preview state collapses the view when it next docks. The pop's
 * reward state is kept here and pushed to every registered listener, and a listener also gets the
 * current state as soon as it registers. onDestroy detaches the view, the content interface and
 * all listeners.
 */
package com.zenvitec.buzzad.benefit.pop.popicon

import com.zenvitec.buzzad.benefit.pop.message.PopMessageView
import io.eldavik.hover.HoverView
import model.HoverState

/**
 * Joins the floating icon to the pop: a tap on the icon or on its preview opens the pop content,
 * a drag collapses the preview, and the reward state reaches the icon's content.
 */
class HoverViewInteractor : HoverView.FloatingTabInteractionListener {

    /** How the pop content is opened and closed. */
    interface ContentActivityInterface {
        /**
         * Receives the hover state the tap happened in, so the content can open to match that
         * state.
         */
        fun open(stateType: HoverState)

        fun close()
    }

    /** Told when the pop's reward state changes. */
    interface OnPopInteractionListener {
        fun onPopModeChanged(popState: PopState)
    }

    enum class PopState {
        IDLE,
        REWARD_READY,
    }

    /**
     * When null, taps and preview clicks do nothing.
     */
    var contentActivityInterface: ContentActivityInterface? = null

    /** Whether the icon collapses its preview when it docks after a drag. */
    var collapseOnDocked: Boolean = false

    /**
     * The setter first unregisters from the old view and then registers with the new one. One view
     * therefore never calls this object twice, and setting null (as onDestroy does) only detaches.
     */
    var hoverView: HoverView? = null
        set(value) {
            field?.removeOnFloatingTabInteractionListener(this)
            field = value
            value?.addOnFloatingTabInteractionListener(this)
        }

    /**
     * A set, so adding the same listener twice keeps one entry. It is linked, so notifications go
     * out in registration order.
     */
    private val popInteractionListeners = LinkedHashSet<OnPopInteractionListener>()
    private var popState = PopState.IDLE

    fun addOnPopInteractionListener(listener: OnPopInteractionListener) {
        popInteractionListeners.add(listener)
        // The new listener hears the current state at once. For example, after
        // notifyPopModeChanged(REWARD_READY), a listener added later gets REWARD_READY, not IDLE.
        // Re-adding an existing listener calls it again.
        listener.onPopModeChanged(popState)
    }

    fun removeOnPopInteractionListener(listener: OnPopInteractionListener) {
        popInteractionListeners.remove(listener)
    }

    /** A tap on the preview opens the pop content as a tap on the icon does. */
    fun addOnPreviewInteractionListener(messageView: PopMessageView) {
        messageView.setOnClickListener {
            // With no view set, the content opens as if in the preview state.
            contentActivityInterface?.open(hoverView?.state ?: HoverState.PreviewState)
        }
    }

    fun notifyPopModeChanged(popState: PopState) {
        // The state is stored before notifying so that listeners added later start from it.
        this.popState = popState
        popInteractionListeners.forEach { it.onPopModeChanged(popState) }
    }

    /**
     * Clearing hoverView goes through its setter and so unregisters from the view.
     */
    fun onDestroy() {
        hoverView = null
        contentActivityInterface = null
        popInteractionListeners.clear()
    }

    override fun onTap(content: HoverState) {
        contentActivityInterface?.open(content)
    }

    /**
     * Only a drag that starts from the preview arms the collapse. Drags from other states leave
     * the flag alone.
     */
    override fun onDragStart(content: HoverState) {
        if (content is HoverState.PreviewState) {
            collapseOnDocked = true
        }
    }

    override fun onDocked(content: HoverState) {
        // The flag is cleared on the first dock, so a single armed drag collapses the view only
        // once.
        if (collapseOnDocked) {
            collapseOnDocked = false
            hoverView?.collapse()
        }
    }
}
