/*
 * Turns drag coordinates into dock targets clamped to the screen, and keeps the current dock
 * (hoverSide) and HoverContent. It saves and restores the dock through DockPreferences.
 * attachHoverView must run before getDockedPoint or saveDock have a dock to work with, and both
 * save and restore do nothing while content is null.
 */
package io.eldavik.hover

import android.content.SharedPreferences
import android.graphics.Point
import dock.DockTarget
import gesture.GestureBlackBox

/**
 * Presenter that controls the [HoverContent] and the
 * docking position of the hover UI.
 */
class HoverPresenter(val gestureBlackBox: GestureBlackBox,
                              private val sharedPreference: SharedPreferences,
                              private val hoverConfig: HoverConfig,
                              private val dockSide: DockPositionUpdate.DockPosition?) {

    /**
     * The current [HoverContent].
     */
    var content: HoverContent? = null
        /**
         * Content changes only through setContent, which also restores the saved dock.
         */
        private set
    /**
     * The dock the hover view is attached to.
     */
    var hoverSide: DockPositionUpdate? = null
    /**
     * Minimum dock fraction along the screen height.
     */
    val minDockFraction: Float
        get() = 0f

    /**
     * This evaluates to 0.0 for any tab size.
     */
    val minDockY: Double
        get() = (0.toDouble() * hoverConfig.tabSize.toDouble())

    /**
     * Maximum dock fraction along the screen height.
     */
    fun getMaxDockFraction(screenY: Int): Float {
        // Example: tabSize 100 and screenY 2000 give 1 - 0.05 = 0.95.
        return 1f - hoverConfig.tabSize.toFloat() / screenY.toFloat()
    }

    fun getMaxDockY(screenY: Int): Double {
        // Example: screenY 2000 and tabSize 100 give 1950.0.
        return (screenY - 0.5 * hoverConfig.tabSize)
    }

    /**
     * Restricts a given y-dock-fraction to valid dock fraction values.
     */
    fun clampDockFraction(screenY: Int, fraction: Float): Float {
        val min = minDockFraction
        val max = getMaxDockFraction(screenY)

        var clampedFraction = fraction
        if (clampedFraction < min) {
            clampedFraction = min
        } else if (clampedFraction > max) {
            clampedFraction = max
        }
        return clampedFraction
    }

    /**
     * Restricts a given y-dock-pos to valid dock y values.
     */
    fun clampDockY(screenY: Int, y: Int): Double {
        val min = minDockY
        val max = getMaxDockY(screenY)

        var clampedY = y.toDouble()
        if (clampedY > max) {
            clampedY = max
        } else if (clampedY < min) {
            clampedY = min
        }
        return clampedY
    }

    fun computeDockPosition(screenSize: Point, x: Int, y: Int): DockTarget {
        // Example on a 1080x2000 screen with tabSize 100: a y of 1980 is clamped to 1950, giving a
        // fraction of 0.975, which clampDockFraction lowers to 0.95.
        var fraction = clampDockY(screenSize.y, y).toFloat() / screenSize.y
        var screenSideX = 0f
        // While a gesture is active, its y and horizontal direction override the touch point. A
        // direction of zero or less picks side 1.
        if (gestureBlackBox.isActive()) {
            fraction = gestureBlackBox.getY() / screenSize.y
            if (gestureBlackBox.getDirectionX() <= 0) {
                screenSideX = 1f
            }
        } else if (screenSize.x / 2 <= x) {
            // With no gesture, an x at or right of the screen's midpoint picks side 1. For
            // example, x 700 on a width of 1080 gives side 1 at x 1080.
            screenSideX = 1f
        }
        val clampedFraction = clampDockFraction(screenSize.y, fraction)
        // The y adds half the tab size using integer division. For the example above, 2000 * 0.95
        // + 50 = 1950.
        return DockTarget(Point((screenSize.x * screenSideX).toInt(),
                (screenSize.y * clampedFraction + hoverConfig.tabSize / 2).toInt()),
                screenSideX, clampedFraction)
    }

    fun getDockedPoint(windowWidth: Int): Point? {
        val result = hoverSide
        // Side 1 puts the window's left edge a full window width left of the dock point. Side 0
        // puts it past the tab. Any other side value, or no attached dock, yields null.
        return if (result == null) null else when (result.dockPosition.side) {
            1 -> Point((result.point.x - windowWidth + hoverConfig.tabPaddingSize + hoverConfig.tabMessageViewSidePaddingSize - hoverConfig.marginBetweenIconAndPreview), result.point.y)
            0 -> Point((result.point.x + hoverConfig.tabSize - hoverConfig.tabPaddingSize - hoverConfig.tabMessageViewSidePaddingSize + hoverConfig.marginBetweenIconAndPreview), result.point.y)
            else -> null
        }
    }

    fun attachHoverView(hoverView: HoverView) {
        // Only the first attach with a non-null dockSide creates the dock. Later calls keep the
        // existing one.
        if (hoverSide == null && dockSide != null) {
            hoverSide = DockPositionUpdate(hoverView, hoverConfig, dockSide)
        }
    }

    fun restoreDock(hoverView: HoverView) {
        if (content == null) {
            return
        }
        val dockPrefs = DockPreferences(sharedPreference)
        dockPrefs.restoreDock(hoverView)
    }

    fun saveDock() {
        if (content == null) {
            return
        }
        val dockPrefs = DockPreferences(sharedPreference)
        // If no view has been attached yet, a null dock is passed and nothing is written.
        dockPrefs.saveDock(hoverSide?.dockPosition)
    }

    /**
     * Sets the [HoverContent] and restores the saved dock for it.
     */
    fun setContent(content: HoverContent?, hoverView: HoverView) {
        // Content is assigned before the restore so that restoreDock's null check sees the new
        // value. Passing null therefore skips the restore.
        this.content = content
        restoreDock(hoverView)
    }

    companion object
}
