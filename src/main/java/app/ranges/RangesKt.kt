/*
 * Extension helpers that clamp numbers into bounds and build int ranges and stepped progressions.
 */
package app.ranges

fun Float.coerceIn(minimumValue: Float, maximumValue: Float): Float
{
    // A minimum above the maximum throws IllegalArgumentException instead of returning either
    // bound.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

// Coerces the value into 0..maximumValue.
fun Int.coerceIn(maximumValue: Int): Int
{
    if (maximumValue < 0) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum 0.")
    if (this < 0) return 0
    if (this > maximumValue) return maximumValue
    return this
}

fun Long.clampLong(): Long
{
    if (this < -0x3FFF_FFFF_FFFF_FFFF) return -0x3FFF_FFFF_FFFF_FFFF
    if (this > 0x3FFF_FFFF_FFFF_FFFF) return 0x3FFF_FFFF_FFFF_FFFF
    return this
}

infix fun IntRange.step(step: Int): IntProgression
{
    if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
    // Keeps the range's direction: if the range's step is negative, the new step is negated, so
    // step 3 on a range with step -1 gives step -3.
    return IntProgression(first, last, if (this.step > 0) step else -step)
}

infix fun Int.until(to: Int): IntRange
{
    // to - 1 would overflow at Int.MIN_VALUE, so that case returns EMPTY; 2 until 5 gives 2..4 and
    // 5 until 5 gives the empty 5..4.
    return if (to <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(this, to - 1, 1)
}
