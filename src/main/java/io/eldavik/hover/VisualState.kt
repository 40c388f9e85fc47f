package io.eldavik.hover

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/**
 * Saved view state holding the dock position.
 * <p>
 * The `superState` may be a [Parcelable] or `null`.
 */
internal class VisualState(superState: Parcelable?): View.BaseSavedState(superState) {

    /**
     * Stays null until setSideDock is called; while null, no dock fields are written to the
     * parcel.
     */
    private var sideDock: DockPositionUpdate.DockPosition? = null

    fun setSideDock(sidePosition: DockPositionUpdate.DockPosition) {
        this.sideDock = sidePosition
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        val dockSide = sideDock
        if (dockSide == null) {
            // Nothing to save.
            return
        }

        // Written after the super state, side first and then position, so a reader must read them
        // in this order.
        out.writeInt(dockSide.side)
        out.writeFloat(dockSide.position)
    }
}
