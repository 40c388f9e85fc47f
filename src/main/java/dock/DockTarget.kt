package dock

import android.graphics.Point

/**
 * Where a dropped tab docks: the drop point (the edge x and the tab's centre y), the horizontal
 * fraction of the screen (0 = left edge, 1 = right edge) and the vertical fraction of the tab's top.
 */
data class DockTarget(val point: Point, val xFraction: Float, val yFraction: Float)
