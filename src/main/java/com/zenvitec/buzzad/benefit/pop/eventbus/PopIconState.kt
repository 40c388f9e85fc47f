/*
 * The state values that PopControlServicePopIconState carries on the bus.
 */
package com.zenvitec.buzzad.benefit.pop.eventbus

/**
 * What the pop icon is told to do: show collapsed, hide while the pop content is open, or close.
 */
enum class PopIconState {
    COLLAPSE,
    HIDE,
    CLOSE,
}
