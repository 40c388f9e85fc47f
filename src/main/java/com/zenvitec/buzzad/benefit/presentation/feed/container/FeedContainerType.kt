/*
 * An enum of two values with no fields or behaviour of its own.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.container

/**
 * Where the feed opens from the pop: inside the pop content, or as the full-screen benefit hub.
 */
enum class FeedContainerType {
    Pop,
    FullScreen,
}
