package ranges

import progression.getProgressionLastElement

public abstract class CharProgression
/**
 * Creates CharProgression within the specified bounds of a closed range.
 *
 *
 *
 *
 *
 * The progression starts with the specified [first] value and proceeds toward the specified [end] value with the
 * step [step]. Once an element exceeds the [end] value or there is no next element in this progression
 * the iteration is complete.
 *
 *
 * @throws IllegalArgumentException if [step] is zero.
 */
(
    /**
     * The first element in the progression.
     */
    public val first: Char, end: Char, step: Int
) : Iterable<Char> {

    /**
     * The last element in the progression.
     */
    public val last: Char

    /**
     * The step of the progression.
     */
    private val step: Int

    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        // Int.MIN_VALUE has no positive counterpart, so negating it would overflow.
        if (step == Integer.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")

        // last comes from the char codes and can stop short of end when step does not evenly reach
        // it, so iteration is bounded by last.
        this.last = getProgressionLastElement(first.toInt(), end.toInt(), step).toChar()
        this.step = step
    }

    /**
     * Returns a [CharIterator] that goes over the characters in the progression.
     */
    override fun iterator(): CharIterator = CharProgressionIterator(first, last, step)

    public companion object {
    }
}
