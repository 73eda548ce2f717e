/*
 * Lists Shell stations in a RecyclerView, with each row showing the name, an underlined address
 * and a formatted distance. ListAdapter diffs each submitted list with the private companion
 * callback. Each view holder is bound with its item and the click callback passed to the adapter,
 * so tapping a card hands that station back to the caller.
 */
package feature.digitalfueling.shell.ui

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import common.ux.DataFormatting
import feature.digitalfueling.databinding.ItemStationBinding
import feature.digitalfueling.shell.ShellStationData

class GasStationAdapter(
    private val dataFormatting: DataFormatting,
    private val itemClickListener: (ShellStationData) -> Unit
) : ListAdapter<ShellStationData, GasStationAdapter.GasStationViewHolder>(Companion) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GasStationViewHolder {
        // Each holder gets the shared DataFormatting, so distances are formatted when the row is
        // bound.
        return GasStationViewHolder(dataFormatting, ItemStationBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: GasStationViewHolder, position: Int) {
        holder.bind(getItem(position), itemClickListener)
    }

    /**
     * Items count as the same when id and name match; contents are then compared by full
     * equality.
     */
    private companion object : DiffUtil.ItemCallback<ShellStationData>() {
        /**
         * Because name is part of identity, a station whose name changes under the same id is
         * treated as one item removed and another inserted, not as an update.
         */
        override fun areItemsTheSame(
            oldItem: ShellStationData,
            newItem: ShellStationData
        ) = oldItem.id == newItem.id && oldItem.name == newItem.name

        override fun areContentsTheSame(
            oldItem: ShellStationData,
            newItem: ShellStationData
        ): Boolean {
            // Uses ShellStationData's equals, so any field it compares that differs causes the row
            // to be bound again.
            return oldItem == newItem
        }
    }

    class GasStationViewHolder(
        private val dataFormatting: DataFormatting,
        private val viewBinding: ItemStationBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(data: ShellStationData, itemClickListener: (ShellStationData) -> Unit) {
            viewBinding.tvGasStationName.text = data.name
            viewBinding.tvGasStationAddress.text = data.address
            // OR-ing the flag keeps the existing paint flags, and setting it on every bind keeps
            // recycled rows underlined.
            viewBinding.tvGasStationAddress.paintFlags = viewBinding.tvGasStationAddress.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            viewBinding.tvDistance.text = dataFormatting.formatMeters(data.distance)

            // A new listener replaces the old one on each bind, so a recycled card always reports
            // the station it currently shows.
            viewBinding.cvGasStation.setOnClickListener {
                itemClickListener.invoke(data)
            }
        }
    }
}
