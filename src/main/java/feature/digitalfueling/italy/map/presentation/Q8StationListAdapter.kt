/*
 * Shows Q8Station rows in a RecyclerView. ListAdapter diffs each submitted list with DiffCallback,
 * onCreateViewHolder inflates the item binding, and onBindViewHolder hands the row's station and
 * the click callback to the view holder. A tap reports only the station id to the callback given
 * at construction.
 */
package feature.digitalfueling.italy.map.presentation

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prironia.android.designsystem.view.context
import com.prironia.android.designsystem.view.layoutInflater
import feature.digitalfueling.databinding.Q8StationItemViewBinding
import feature.digitalfueling.italy.map.data.GeoUtils
import androidx.recyclerview.widget.DiffUtil

class Q8StationListAdapter(
    private val onGasStationClicked: (String) -> Unit
) : ListAdapter<Q8Station, Q8StationListAdapter.Q8GasStationsViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Q8GasStationsViewHolder {
        val viewBinding = Q8StationItemViewBinding.inflate(parent.context.layoutInflater, parent, false)
        return Q8GasStationsViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: Q8GasStationsViewHolder, position: Int) {
        holder.bind(getItem(position), onGasStationClicked)
    }

    class Q8GasStationsViewHolder(
        private val viewBinding: Q8StationItemViewBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(station: Q8Station, gasStationClicked: (String) -> Unit) {

            val includedStation = viewBinding.includedQ8Station

            includedStation.stationName.text = station.name

            // operatingHours is nullable, and null counts as false. The label is set only when it
            // is true and is blanked otherwise, so a recycled row never keeps an older station's
            // text.
            includedStation.stationOpeningHours.text =
                when {
                    station.operatingHours ?: false -> "Open 24 hours"
                    else -> null
                }.orEmpty()

            includedStation.stationAddress.text = station.address

            // A null distance leaves the field empty. Otherwise GeoUtils formats the number with
            // the row's context.
            includedStation.distanceFromUser.text = station.distanceFromUser?.let {
                GeoUtils.formatDistance(includedStation.context, it)
            }.orEmpty()

            // The listener is replaced on every bind, so a recycled holder reports the id of the
            // station it currently shows.
            itemView.setOnClickListener { gasStationClicked(station.id) }
        }
    }
}

/**
 * Rows match by id. Their contents match only when data class equality holds over every field,
 * including LatLng, so any changed field rebinds the row.
 */
internal object DiffCallback : DiffUtil.ItemCallback<Q8Station>() {
    override fun areItemsTheSame(oldItem: Q8Station, newItem: Q8Station): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Q8Station, newItem: Q8Station): Boolean {
        return oldItem == newItem
    }
}
