package app.buffer

import Ka.b_2
import java.io.EOFException
import lb.e_2
import lb.r_2
import lb.v_2

/**
 * The byte at index n is the lowercase hex digit for n (0 to 15); for example, index 11 is 'b'.
 */
@JvmField
val HEX_DIGITS = "0123456789abcdef".toByteArray(b_2.b)

/**
 * Reads the [limit] bytes before the next `\n` as a UTF-8 string and consumes the line break
 * after them. When the last of those bytes is `\r`, it is left out of the string and consumed
 * together with the `\n`.
 */
@Throws(EOFException::class)
public fun e_2.readUtf8Line(limit: Long): String {
  return when {
    // limit is the index of the \n. limit 0 is an empty line, and checking it first avoids reading
    // index -1. Example: for "ab\r\n", limit is 3, byte 2 is \r, "ab" is returned and two bytes
    // are skipped.
    limit > 0 && this.p(limit - 1) == 13.toByte() -> {
      // The line ends with \r\n. Consume both and return up to \r.
      this.B(limit - 1, b_2.b).also {
        this.skip(2)
      }
    }

    else -> {
      // The line ends with \n alone. Return the line and consume the \n character.
      this.B(limit, b_2.b).also {
        this.skip(1)
      }
    }
  }
}

/**
 * Finds which of [options] is a prefix of this buffer without consuming any bytes. Returns the
 * index of the matching option or, when none matches, the index of the last option matched so far
 * (-1 if none).
 *
 * @param mustMatch if true, -2 is returned when the buffer runs out before a match is decided.
 */
fun e_2.selectPrefix(options: r_2, mustMatch: Boolean): Int {
  // An empty buffer has no head segment, so the result is decided before the trie is read.
  val head = a ?: return if (mustMatch) -2 else -1

  var s: v_2? = head
  var data = s.a
  var pos = s.b
  var limit = s.c

  val trie = options.b
  var triePos = 0

  // Index of the last option that matched a prefix of the bytes read so far, or -1.
  var prefixIndex = -1

  // Each trie node starts with a scan (negative count) or select (positive count) header and the
  // index of the option that ends there (-1 if none). A non-negative step is a matched option; a
  // negative one is the position of the next node.
  outer@ while (true) {
    val scanOrSelect = trie[triePos++]

    val possiblePrefixIndex = trie[triePos++]
    if (possiblePrefixIndex != -1) {
      prefixIndex = possiblePrefixIndex
    }

    val nextStep: Int

    if (s == null) {
      break
    } else if (scanOrSelect < 0) {
      // Scan: take multiple bytes from the buffer and the trie, looking for any mismatch.
      val scanByteCount = -scanOrSelect
      val trieLimit = triePos + scanByteCount
      while (true) {
        // Masking maps bytes into 0..255 so they compare with the trie's ints; byte -1 becomes
        // 255.
        val byte = data[pos++].toInt() and 0xff
        if (byte != trie[triePos++]) return prefixIndex // Fail 'cause we found a mismatch.
        val scanComplete = triePos == trieLimit

        // Advance to the next buffer segment if this one is exhausted.
        if (pos == limit) {
          // The segments form a circular list, so coming back to head means every buffered byte
          // was read.
          s = s!!.f!!
          pos = s.b
          data = s.a
          limit = s.c
          if (s === head) {
            // When the bytes run out mid-scan, the match is undecided and the final return gives
            // -2 or prefixIndex.
            if (!scanComplete) break@outer // We were exhausted before finishing a scan.
            // Null makes the next pass record this node's option index and then stop.
            s = null // We were exhausted at the end of a scan.
          }
        }

        if (scanComplete) {
          nextStep = trie[triePos]
          break
        }
      }
    } else {
      // Select: take one byte from the buffer and find a match in the trie.
      val selectChoiceCount = scanOrSelect
      val byte = data[pos++].toInt() and 0xff
      val selectLimit = triePos + selectChoiceCount
      while (true) {
        if (triePos == selectLimit) return prefixIndex // Fail 'cause we didn't find a match.

        if (byte == trie[triePos]) {
          // The choice bytes are followed by the same number of steps, so the step for a choice
          // sits selectChoiceCount entries after its byte.
          nextStep = trie[triePos + selectChoiceCount]
          break
        }

        triePos++
      }

      // Advance to the next buffer segment if this one is exhausted.
      if (pos == limit) {
        s = s.f!!
        pos = s.b
        data = s.a
        limit = s.c
        if (s === head) {
          s = null
        }
      }
    }

    if (nextStep >= 0) return nextStep // Found a match!
    // A step of -12 means the next node starts at trie position 12.
    triePos = -nextStep // Found another list to traverse.
  }

  return if (mustMatch) -2 else prefixIndex
}
