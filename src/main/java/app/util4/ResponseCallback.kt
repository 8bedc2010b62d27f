/*
 * Provides a Retrofit callback base that passes failures to logE and ignores responses. Its
 * companion holds static helpers for index-check messages, set building and zigzag integer
 * decoding. The index checks throw IndexOutOfBoundsException with a message chosen by which bound
 * failed. When size itself is negative, they throw IllegalArgumentException instead.
 */
package app.util4

import app.click.logE
import builders.BuiltSet
import collections.Capacity
import collections.EmptyElements
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Collections
import java.util.LinkedHashSet

open class ResponseCallback : Callback<Any?> {
    override fun onFailure(call: Call<Any?>, t: Throwable) = t.logE()

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) = Unit

    companion object {
        @JvmStatic
        fun formatPositionMessage(index: Int, size: Int, desc: String): String {
            return when {
                index < 0 ->
                    MessageFormatter.format("%s (%s) must not be negative", desc, index)
                size < 0 ->
                    throw IllegalArgumentException(
                        StringBuilder(26)
                            .append("negative size: ")
                            .append(size)
                            .toString()
                    )
                else ->
                    MessageFormatter.format("%s (%s) must not be greater than size (%s)", desc, index, size)
            }
        }

        @JvmStatic
        fun BuiltSet.sorted(): BuiltSet {
            // Builds the backing store first, then returns this set when it has elements and the
            // shared EMPTY instance otherwise.
            backing.build()
            return if (backing.size > 0) {
                this
            } else BuiltSet.EMPTY
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Valid indexes run from 0 up to size minus one; index 3 with size 3 fails with the
            // must-be-less-than-size message. A negative size with a non-negative index throws
            // IllegalArgumentException instead.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(
                    if (index < 0) {
                        formatPositionMessage(index, size, "index")
                    } else if (size < 0) {
                        throw IllegalArgumentException(
                            StringBuilder(26)
                                .append("negative size: ")
                                .append(size)
                                .toString()
                        )
                    } else {
                        MessageFormatter.format("%s (%s) must be less than size (%s)", "index", index, size)
                    }
                )
            }
        }

        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            // Requires 0 <= start <= end <= size. Start 2, end 1, size 5 gives the
            // end-before-start message; start 6 with size 5 is reported through
            // formatPositionMessage as start index greater than size.
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            MessageFormatter.format(
                                "end index (%s) must not be less than start index (%s)",
                                end,
                                start
                            )
                        } else formatPositionMessage(end, size, "end index")
                    } else formatPositionMessage(start, size, "start index")
                )
            }
        }

        @JvmStatic
        fun Array<Any?>.elementsEqualOf(): Set<Any?> {
            // Duplicates collapse, and LinkedHashSet keeps the order of first occurrence, so [a,
            // b, a] becomes {a, b}.
            return when (size) {
                0 -> EmptyElements.INSTANCE
                1 -> Collections.singleton(this[0])
                else -> LinkedHashSet<Any?>(Capacity.forSize(size)).apply {
                    for (`element` in this@elementsEqualOf) add(`element`)
                }
            }
        }

        @JvmStatic
        fun Int.toIntegerOrNull(): Int? {
            // Only Int.MIN_VALUE maps to null; every other value is returned unchanged.
            return if (this == Int.MIN_VALUE) null else this
        }

        @JvmStatic
        fun decodeZigZagLong(n: Long): Long {
            // Zigzag decoding maps 0, 1, 2, 3 to 0, -1, 1, -2; for 3, 3 ushr 1 is 1, -(3 and 1) is
            // -1, and 1 xor -1 is -2.
            return n ushr 1 xor -(n and 1)
        }

        @JvmStatic
        fun decodeZigZagInt(n: Int): Int {
            // Same decoding on 32-bit values.
            return n ushr 1 xor -(n and 1)
        }
    }
}
