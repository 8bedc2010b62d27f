/*
 * Closed int range in which every empty range equals every other empty range and hashes to -1,
 * with 1..0 kept as the shared EMPTY value.
 */
package app.ranges

public class IntRange(start: Int, endInclusive: Int, step: Int) : IntProgression(start, endInclusive, step)
{

    override fun equals(other: Any?): Boolean = other is IntRange && (isEmpty() && other.isEmpty() || first == other.first && last == other.last)

    override fun hashCode(): Int = if (isEmpty()) -1 else 31 * first + last

    override fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"

    companion object
    {

        val EMPTY = IntRange(1, 0, 1)
    }
}
