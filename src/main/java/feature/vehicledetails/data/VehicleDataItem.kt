package feature.vehicledetails.data

import androidx.annotation.DrawableRes

sealed interface VehicleDataItem {
    fun isSame(newItem: VehicleDataItem) = this == newItem

    object Loading : VehicleDataItem

    data class Header(
        val header: String,
    ) : VehicleDataItem

    data class KeyValue(
        val name: String,
        val value: String?,
        val highlight: Boolean = false,
        @DrawableRes val iconId: Int,
    ) : VehicleDataItem {

        /**
         * Rows match by name, so a row whose value changes is treated as the same row, not a new
         * one.
         */
        override fun isSame(newItem: VehicleDataItem) = (newItem as? KeyValue)?.name == name
    }
}
