/*
 * Walks from first by step and stops after returning last. If first lies past last in the step's
 * direction, it starts with no elements.
 */
package ranges

import java.util.NoSuchElementException

/** A [CharIterator] that returns the characters of a [CharProgression]. */
class CharProgressionIterator(first : Char, last : Char, private val step : Int) : CharIterator() {
    private val finalElement =  last.toInt()
    private var hasNext = if (step > 0) first <= last else first >= last
    private var next = if (hasNext) first.toInt() else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = next
        // The walk ends only on an exact hit of last. For example, 'a' to 'e' step 2 returns a, c,
        // e; then another call throws.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value.toChar()

    }
}
