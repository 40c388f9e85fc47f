/*
 * Holds an int progression whose last element is computed once, at construction. The iterator
 * walks from first by step and stops on reaching last, so it never compares against the end or
 * steps past it.
 */
package ranges

import progression.getProgressionLastElement

/** The ints from [first] toward an end by [step], ending at [last]. */
public open class IntProgression internal constructor(start: Int, endInclusive: Int, val step: Int) : Iterable<Int> {
    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        // getProgressionLastElement negates a negative step, and -Int.MIN_VALUE does not fit in an
        // Int.
        if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    val first: Int = start

    val last: Int = getProgressionLastElement(start, endInclusive, step)

    /**
     * Empty when last lies before first in the step's direction, e.g. start 5, end 1 and step 1
     * give last 1, and 5 > 1.
     */
    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    override fun iterator(): Iterator<Int> = object : Iterator<Int> {
        private var hasNext = !isEmpty()
        private var next = first

        override fun hasNext(): Boolean = hasNext

        override fun next(): Int {
            if (!hasNext) throw NoSuchElementException()
            val value = next
            // Stopping on equality means next is never advanced past last, so it cannot overflow
            // near Int.MAX_VALUE.
            if (value == last) hasNext = false else next += step
            return value
        }
    }

    companion object {
        fun fromClosedRange(rangeStart: Int, rangeEnd: Int, step: Int): IntProgression =
            IntProgression(rangeStart, rangeEnd, step)
    }
}

/**
 * Throws with the given step in its message when isPositive is false.
 */
internal fun checkStepIsPositive(isPositive: Boolean, step: Number) {
    if (!isPositive) throw IllegalArgumentException("Step must be positive, was: $step.")
}
