package ranges

/**
 * Returns the larger of two values.
 */
public fun maxOf(a: Int, b: Int): Int {
    // On a tie, a is returned.
    return if (a >= b) a else b
}

/**
 * Returns the smaller of two values.
 */
public fun minOf(a: Int, b: Int): Int {
    return if (a <= b) a else b
}

/**
 * Returns the larger of two values.
 */
public fun maxOf(a: Long, b: Long): Long {
    return if (a >= b) a else b
}

/**
 * Returns the smaller of two values.
 */
public fun minOf(a: Long, b: Long): Long {
    return if (a <= b) a else b
}


/**
 * Ensures that this value lies in the specified range [minimumValue]..[maximumValue].
 *
 * @return this value if it's in the range, or [minimumValue] if this value is less than [minimumValue], or [maximumValue] if this value is greater than [maximumValue].
 */
public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // An empty bound range throws instead of picking a side. For example, 5.coerceIn(1, 3) returns
    // 3.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Returns a progression from this value down to the specified [to] value with the step -1.
 */
public infix fun Int.downTo(to: Int): IntProgression {
    // For example, 5 downTo 1 yields 5, 4, 3, 2, 1. The result is empty when to > this.
    return IntProgression.fromClosedRange(this, to, -1)
}

/**
 * Returns a progression that goes over the same range with the given step.
 */
public infix fun IntProgression.step(step: Int): IntProgression {
    // The new step must be positive, and the original direction is kept. For example, (10 downTo
    // 1) step 3 steps by -3.
    checkStepIsPositive(step > 0, step)
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}

/**
 * Returns a range from this value up to but excluding the specified [to] value.
 * 
 * If [to] is less than or equal to this value, the returned range is empty.
 */
public infix fun Int.until(to: Int): IntRange {
    // to - 1 would wrap at Int.MIN_VALUE, so EMPTY is returned. For example, 0 until 3 gives 0..2.
    if (to <= Integer.MIN_VALUE) return IntRange.EMPTY
    return IntRange(this, to - 1)
}
