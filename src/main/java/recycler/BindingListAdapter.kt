package recycler

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list whose rows are view bindings: inflate makes a row's binding (parent, attach-to-parent
 * false), bind fills it with the row's item. All items are shown, so visibleItems is items.
 */
class BindingListAdapter<T, VB : ViewBinding>(
    val inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    val bind: (VB, T) -> Unit,
) : RecyclerView.Adapter<BindingListAdapter.BindingHolder<VB>>() {

    val items = ArrayList<T>()

    val visibleItems: List<T>
        get() = items

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<VB> =
        BindingHolder(inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BindingHolder<VB>, position: Int) {
        bind(holder.binding, items[position])
    }

    class BindingHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
}
