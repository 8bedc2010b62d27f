package app.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * allItems holds every item. visibleItems holds the items that pass the filter and is what the
 * list shows.
 */
class FilterableAdapter2<Model, ViewHolder : RecyclerView.ViewHolder>(
    val viewHolderFactory: Function2<ViewGroup, Int, Any?>,
    val binder: Function3<ViewHolder, Int, Model, Any?>,
    val itemTypeResolver: Function2<Int, List<Model>, Int>? = null,
) : RecyclerView.Adapter<ViewHolder>() {

    var filter: Function1<in Model, Boolean>? = null
    var selected: Model? = null
    var visibleItems = ArrayList<Model>()
    val allItems = ArrayList<Model>()
    /** What visibleItems held when the filter last ran. */
    private var shown: List<Model> = emptyList()

    init {
        // The lists take a row out of visibleItems and notify its removal; it leaves allItems too,
        // so that the next page or filter, which shows allItems again, does not bring it back.
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                allItems.removeAll { item -> item !in visibleItems && filter?.invoke(item) != false }
            }
        })
    }

    override fun getItemCount(): Int = visibleItems.size

    override fun getItemViewType(position: Int): Int {
        val resolver = itemTypeResolver
        // With no resolver, every row uses view type 0.
        return resolver?.invoke(position, visibleItems) ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = visibleItems[position]
        (holder as? Checkable)?.setChecked(position in visibleItems.indices && selected == item)
        binder.invoke(holder, position, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return viewHolderFactory.invoke(parent, viewType) as ViewHolder
    }

    override fun onViewRecycled(holder: ViewHolder) = Unit

    fun addItems(items: Collection<Model>) {
        allItems.addAll(items)
        applyFilter()
    }

    fun applyFilter() {
        val predicate = filter
        // With no filter, every item is shown.
        val filtered = if (predicate == null) {
            allItems
        } else {
            ArrayList<Model>().apply {
                for (item in allItems) {
                    if (predicate.invoke(item)) {
                        add(item)
                    }
                }
            }
        }

        visibleItems = ArrayList(filtered)
        shown = ArrayList(visibleItems)
        // Any refilter clears the selection, even if the selected item stays visible.
        selected = null
        notifyDataSetChanged()
    }

    /**
     * Runs the filter again after visibleItems was edited in place: an item removed from it since
     * the last run leaves allItems too, and what was added to allItems shows.
     */
    fun refreshItems() {
        for (item in shown) if (item !in visibleItems) allItems.remove(item)
        applyFilter()
    }

    fun clearAll() {
        allItems.clear()
        visibleItems.clear()
        filter = null
        selected = null
        notifyDataSetChanged()
    }

    /**
     * A null collection is ignored, and the list is not refreshed.
     */
    fun appendItems(items: Collection<Model>?) {
        items?.let {
            allItems.addAll(it)
            applyFilter()
        }
    }

    /**
     * Replaces all items. The current filter is kept and applied again.
     */
    fun setItems(items: Collection<Model>) {
        allItems.clear()
        allItems.addAll(items)
        applyFilter()
    }
}
