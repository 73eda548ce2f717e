package feature.digitalfueling.italy.map.presentation

import androidx.recyclerview.widget.DiffUtil

internal object DiffCallback : DiffUtil.ItemCallback<Q8Station>() {
    override fun areItemsTheSame(oldItem: Q8Station, newItem: Q8Station): Boolean {
        // Row identity is the id alone, so a station whose other fields change keeps its row.
        return oldItem.id == newItem.id
    }

    /**
     * Full data-class equality, so a change to any field rebinds the row.
     */
    override fun areContentsTheSame(oldItem: Q8Station, newItem: Q8Station): Boolean {
        return oldItem == newItem
    }
}
