/*
 * Finds the last element of an int progression with modular arithmetic, without stepping through
 * it.
 */
package progression

// a mod b, always in 0 until b (b > 0)
private fun mod(a: Int, b: Int): Int {
    val mod = a % b
    // Kotlin's % keeps the sign of a, e.g. -7 % 3 is -1, which is shifted to 2.
    return if (mod >= 0) mod else mod + b
}

// (a - b) mod c
private fun differenceModulo(a: Int, b: Int, c: Int): Int = mod(mod(a, c) - mod(b, c), c)

/**
 * The last element of the progression from [start] toward [end] by [step]: [end] itself when the steps reach it,
 * else the last element before it.
 */
internal fun getProgressionLastElement(start: Int, end: Int, step: Int): Int = when {
    // e.g. start 1, end 10, step 4: (10 - 1) mod 4 is 1, so the last element is 9.
    step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
    step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
    else -> throw IllegalArgumentException("Step is zero.")
}
