/*
 * Sealed, so a when over its four singleton states can be exhaustive without an else branch, and
 * the states compare by identity.
 */
package model

/**
 * The state of a [io.eldavik.hover.HoverView]: the floating tab is collapsed (icon only), shows its
 * preview next to the icon, is closed (removed from the window) or hidden (while the content it
 * opened is on screen).
 */
sealed class HoverState {
    object CollapsedState : HoverState()

    object PreviewState : HoverState()

    object ClosedState : HoverState()

    object HiddenState : HoverState()
}
