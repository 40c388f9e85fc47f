/*
 * Lets a host supply the feed's header: create its view, bind it at a list position, and release
 * it.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.header

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * A header the host (or the pop) puts on top of the feed's list.
 */
interface FeedHeaderViewAdapter {
    fun onCreateView(context: Context, parent: ViewGroup): View

    fun onBindView(view: View, position: Int)

    fun onDestroyView()
}
