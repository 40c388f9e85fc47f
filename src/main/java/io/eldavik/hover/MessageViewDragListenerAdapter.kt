/*
 * Drag callbacks for the message view; both methods have empty default bodies, so an implementer
 * overrides only the ones it needs.
 */
package io.eldavik.hover

/**
 * Told when the user drags the message view (preview) shown next to the tab. Positions are the
 * view's top-left on the window.
 */
interface MessageViewDragListenerAdapter {
    fun onMessageViewDrag(x: Int, y: Int) {}

    fun onMessageViewRelease(x: Int, y: Int) {}
}
