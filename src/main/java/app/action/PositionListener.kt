package app.action

/**
 * Told the adapter position of a clicked row.
 */
fun interface PositionListener {
    fun invoke(position: Int)
}
