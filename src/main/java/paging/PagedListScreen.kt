package paging

/**
 * A screen that loads its list page by page. A pull-to-refresh (ResultDispatcher) sets the page
 * back to 1, empties the items and loads again.
 */
interface PagedListScreen {
    var page: Int
    val items: MutableList<Any?>
    fun loadItems()
}
