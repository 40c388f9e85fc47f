package io.eldavik.hover

import android.graphics.Point

/**
 * The dock of a [HoverView]'s tab: the side and height it is docked at, and the point on the
 * window where the tab's top-left corner then sits.
 */
class DockPositionUpdate(private val hoverView: HoverView,
                         private val hoverConfig: HoverConfig,
                         val dockPosition: DockPosition) {

    /**
     * The dock the tab returns to when it collapses.
     */
    val collapsedDock: DockPosition
        get() = dockPosition

    /**
     * The docked top-left point for the current screen size.
     */
    val point: Point
        get() = position()

    fun position(): Point = dockPosition.dockedPoint(hoverView.screenSize, hoverConfig)

    /**
     * A dock: [side] 0 is the left edge and 1 the right edge; [position] is the tab's top as a
     * fraction of the screen height.
     */
    data class DockPosition(val side: Int, val position: Float) {

        /**
         * The top-left point of a tab docked here, kept the configured margin away from the edge.
         */
        fun dockedPoint(screenSize: Point, hoverConfig: HoverConfig): Point {
            val x = if (side == 1) {
                screenSize.x - hoverConfig.tabSize - hoverConfig.marginBetweenIconAndScreenEdge
            } else {
                hoverConfig.marginBetweenIconAndScreenEdge
            }
            return Point(x, (screenSize.y * position).toInt())
        }
    }
}
