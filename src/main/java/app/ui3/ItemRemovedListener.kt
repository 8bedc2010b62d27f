package app.ui3

/**
 * Told which row was swiped away in a SwipeCallback list.
 */
interface ItemRemovedListener {
    fun onItemRemoved(position: Int)
}
