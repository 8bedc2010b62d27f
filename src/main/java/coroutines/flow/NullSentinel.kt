package coroutines.flow

import core.Symbol

object NullSentinel {
    /**
     * A distinct object, so a real null can be stored where null itself means "no value".
     */
    val NULL_VALUE = Symbol("NULL") // sentinel standing for a null value
}
