/*
 * A closed char range with step 1. All empty ranges are equal and hash to -1, so
 * CharRange('b','a') equals CharRange('z','y').
 */
package ranges

public class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive, 1) {
    fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean =
            other is CharRange && (isEmpty() && other.isEmpty() ||
            first == other.first && last == other.last)

    override fun hashCode(): Int =
            if (isEmpty()) -1 else (31 * first.toInt() + last.toInt())

    override fun toString(): String =
        "$first..$last"

    companion object {
        private val EMPTY: CharRange = CharRange(1.toChar(), 0.toChar())
    }
}
