package gesture

import android.graphics.Point
import android.os.SystemClock

/**
 * Records the points of one drag of the floating tab (the "gesture black box") so that the dock
 * can follow a fling: when the drag ends fast enough, the tab docks on the side it was flung to,
 * at the height it was flung at, instead of the side nearest to where it was let go.
 *
 * @param screenSize the screen size in pixels; a fling must cover the screen width in a second.
 */
class GestureBlackBox(private val screenSize: Point) {

    private class Sample(val point: Point, val time: Long)

    private val samples = ArrayList<Sample>()

    /**
     * Adds a point of the current drag.
     */
    fun record(point: Point) {
        samples.add(Sample(Point(point), SystemClock.uptimeMillis()))
        // Only the end of the drag decides a fling.
        while (samples.size > MAX_SAMPLES) {
            samples.removeAt(0)
        }
    }

    /**
     * Forgets the recorded drag.
     */
    fun flush() {
        samples.clear()
    }

    /**
     * Whether the recorded drag ended in a fling.
     */
    fun isActive(): Boolean {
        val window = flingWindow() ?: return false
        val elapsed = window.second.time - window.first.time
        if (elapsed <= 0) {
            return false
        }
        val speedX = Math.abs(window.second.point.x - window.first.point.x).toFloat() / elapsed
        return speedX >= screenSize.x / 1000f
    }

    /**
     * The y of the last recorded point.
     */
    fun getY(): Float = samples.lastOrNull()?.point?.y?.toFloat() ?: 0f

    /**
     * The horizontal distance of the fling measured from its end back to its start: negative when
     * the tab was flung to the right, positive when flung to the left.
     */
    fun getDirectionX(): Float {
        val window = flingWindow() ?: return 0f
        return (window.first.point.x - window.second.point.x).toFloat()
    }

    /**
     * The first and last samples of the last [FLING_WINDOW_MILLIS] of the drag.
     */
    private fun flingWindow(): Pair<Sample, Sample>? {
        if (samples.size < 2) {
            return null
        }
        val last = samples.last()
        val first = samples.firstOrNull { last.time - it.time <= FLING_WINDOW_MILLIS } ?: return null
        return if (first === last) null else Pair(first, last)
    }

    companion object {
        private const val MAX_SAMPLES = 10
        private const val FLING_WINDOW_MILLIS = 100L
    }
}
