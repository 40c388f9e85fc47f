/*
 * Persists a dock side (Int) and position (Float) in SharedPreferences under two fixed keys, and
 * on restore pushes the values back into a HoverView. saveDock writes both values in one edit and
 * ignores a null dock, so the previously stored values stay.
 */
package io.eldavik.hover

import android.content.SharedPreferences

/**
 * Saves and restores dock preferences in the form:
 * side (int), position (float).
 * <p>
 * Default values are side 1, and position 0.6.
 */
internal class DockPreferences(private val prefs: SharedPreferences) {

    /**
     * Each key falls back on its own: to the given position's value, or to 1 and 0.6f when that
     * position is null.
     */
    private fun readDock(dockSide: DockPositionUpdate.DockPosition?) : DockPositionUpdate.DockPosition {
        return DockPositionUpdate.DockPosition(
                prefs.getInt(PREF_DOCK_SIDE, dockSide?.side ?: 1),
                prefs.getFloat(PREF_DOCK_POS, dockSide?.position ?: 0.6f)
        )
    }

    fun restoreDock(hoverView: HoverView) {
        val savedDockSide = readDock(hoverView.initialDockPosition)
        hoverView.setSideDock(savedDockSide)
    }

    fun saveDock(dockSide: DockPositionUpdate.DockPosition?) {
        if (dockSide != null) {
            with (prefs.edit()) {
                putInt(PREF_DOCK_SIDE, dockSide.side)
                putFloat(PREF_DOCK_POS, dockSide.position)
                // apply() writes to memory at once and to disk asynchronously, so this call does
                // not block.
                apply()
            }
        }
    }

    companion object {
        const val PREF_DOCK_SIDE = "dock_side"
        const val PREF_DOCK_POS = "dock_position"
    }
}
