/*
 * RecyclerView holders and an adapter whose behaviour comes from functions passed in: type picks
 * each item's view type, create builds a holder for that type, and bind fills it. update replaces
 * the list, and DiffUtil, guided by sameItem and sameContent, sends the row changes to the
 * RecyclerView before onUpdated runs.
 */
package lib.presentation

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class RecyclerHolder(view: View) : RecyclerView.ViewHolder(view)

/**
 * Uses the binding's root as the item view and keeps the binding so bind can reach its views.
 */
class BindingViewHolder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

/**
 * Adapter built from functions; [update] swaps the data and animates what changed, as told by
 * [sameItem] and [sameContent].
 */
class RecyclerDelegate<T : Any, VH : RecyclerView.ViewHolder>(
    var type: (T) -> Int,
    var create: (ViewGroup, Int) -> VH,
    var bind: (VH, T) -> Unit,
    private val sameContent: (T, T) -> Boolean,
    private val sameItem: (T, T) -> Boolean,
    var onUpdated: () -> Unit,
) : RecyclerView.Adapter<VH>() {

    private var data: List<T> = emptyList()

    fun update(items: List<T>) {
        // The old list is kept for the diff, and data is replaced before the changes are
        // dispatched, so RecyclerView's follow-up calls to getItemCount and onBindViewHolder
        // already see the new list.
        val old = data
        // toList takes a snapshot, so later edits to the caller's list show only after another
        // update.
        data = items.toList()
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = data.size
            // For example, old [A, B] and new [B, C], matched by identity, become a move of B, a
            // removal of A and an insertion of C.
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                sameItem(old[oldPosition], data[newPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                sameContent(old[oldPosition], data[newPosition])
        }).dispatchUpdatesTo(this)
        // Runs after the diff has been dispatched to the RecyclerView.
        onUpdated()
    }

    override fun getItemCount() = data.size

    override fun getItemViewType(position: Int) = type(data[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = create(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) = bind(holder, data[position])
}
