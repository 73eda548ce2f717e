package feature.tasklist.presentation.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import feature.tasklist.R
import feature.tasklist.databinding.ItemTaskAddTaskTypeBinding
import feature.tasklist.presentation.TaskAddTaskTypeListener
import feature.tasklist.presentation.TaskTypeListItem

/**
 * The task types to add, each a checkbox; sub task types are indented under their task type.
 */
class TaskAddTaskTypesListAdapter(private val listener: TaskAddTaskTypeListener) :
    ListAdapter<TaskTypeListItem, TaskAddTaskTypesListAdapter.ViewHolder>(Diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemTaskAddTaskTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position), listener)

    class ViewHolder(private val binding: ItemTaskAddTaskTypeBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TaskTypeListItem, listener: TaskAddTaskTypeListener) = with(binding.checkBox) {
            // The listener is taken off while the row shows the item's state.
            setOnCheckedChangeListener(null)
            text = when (item) {
                is TaskTypeListItem.TaskType -> item.name ?: item.id
                is TaskTypeListItem.SubTaskType -> item.id
            }
            val indent = if (item is TaskTypeListItem.SubTaskType) resources.getDimensionPixelSize(R.dimen.size_4) else 0
            binding.root.setPaddingRelative(indent, 0, 0, 0)
            isChecked = item.isChecked
            setOnCheckedChangeListener { _, checked -> listener.selectTaskClicked(item, checked) }
        }
    }

    /**
     * The view model changes the items in place, so rows are always bound again.
     */
    private object Diff : DiffUtil.ItemCallback<TaskTypeListItem>() {
        override fun areItemsTheSame(oldItem: TaskTypeListItem, newItem: TaskTypeListItem) =
            oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: TaskTypeListItem, newItem: TaskTypeListItem) = false
    }
}
