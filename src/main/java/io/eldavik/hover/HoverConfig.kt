/*
 * Holds an immutable, Serializable set of pixel sizes for laying out the hover UI. The Builder
 * loads every size from the context's dimension resources when it is constructed. Only the two
 * icon margins can be overridden afterwards, and build copies whatever values are current into a
 * new config.
 */
package io.eldavik.hover

import android.content.Context
import res.R
import java.io.Serializable

/**
 * Dimensions used to lay out the hover UI.
 */
class HoverConfig private constructor(val tabSize: Int,
                                               val tabPaddingSize: Int,
                                               val tabMessageViewSidePaddingSize: Int,
                                               val marginBetweenIconAndPreview: Int,
                                               val marginBetweenIconAndScreenEdge: Int,
                                               val exitViewHeight: Int): Serializable {

    class Builder(context: Context) {

        /**
         * getDimensionPixelSize converts the dimension resource to a whole number of pixels.
         */
        private val tabSize = context.resources.getDimensionPixelSize(R.dimen.tab_size)
        private val tabPaddingSize = context.resources.getDimensionPixelSize(R.dimen.tab_padding_size)
        private val tabMessageViewSidePaddingSize = context.resources.getDimensionPixelSize(R.dimen.tab_message_view_side_padding_size)
        /**
         * This is a var because setMarginBetweenIconAndPreview may replace the resource value.
         */
        private var marginBetweenIconAndPreview = context.resources.getDimensionPixelSize(R.dimen.margin_between_icon_and_preview)
        private var marginBetweenIconAndScreenEdge = context.resources.getDimensionPixelSize(R.dimen.margin_between_icon_and_screen_edge)
        private val exitViewHeight = context.resources.getDimensionPixelSize(R.dimen.exit_view_height)

        fun setMarginBetweenIconAndPreview(marginBetweenIconAndPreview: Int): Builder {
            // Int.MIN_VALUE leaves the resource value in place. Any other value replaces it,
            // including zero or a negative number.
            if (marginBetweenIconAndPreview != Int.MIN_VALUE) {
                this.marginBetweenIconAndPreview = marginBetweenIconAndPreview
            }
            return this
        }

        fun setMarginBetweenIconAndScreenEdge(marginBetweenIconAndScreenEdge: Int): Builder {
            // The same Int.MIN_VALUE rule applies as for the preview margin.
            if (marginBetweenIconAndScreenEdge != Int.MIN_VALUE) {
                this.marginBetweenIconAndScreenEdge = marginBetweenIconAndScreenEdge
            }
            return this
        }


        /**
         * build can be called more than once. Each call captures the builder's values at that
         * moment, so later setter calls do not change configs already built.
         */
        fun build(): HoverConfig {
            return HoverConfig(
                    tabSize,
                    tabPaddingSize,
                    tabMessageViewSidePaddingSize,
                    marginBetweenIconAndPreview,
                    marginBetweenIconAndScreenEdge,
                    exitViewHeight
            )
        }
    }
}
