package feature.map

import core.vehicles.VehicleData
import lib.logging.Log

internal fun MapModel.refreshMarkers(
    source: MapSource,
    rentedVin: String,
    markerUpdate: MapMarkers.Update
) = update { state ->
    val selected = state.selected?.vin?.let { vin -> markerUpdate.items.find { it.vehicle?.vin == vin } }
    // A selection whose vehicle is missing from this update is cleared; while the markers load,
    // the vehicles are not in it yet, so the selection is kept.
    val newSelected = selected?.let { markers.selected(it) } ?: state.selected.takeIf { markerUpdate.loading }
    val rented = markerUpdate.items.find { it.vehicle?.vin == rentedVin }
    // The selected and rented markers are kept apart from the other items
    val others = markerUpdate.items
        .filterNot { it._dto == newSelected?._dto }
        .filterNot { it._dto == rented?._dto }
        .toSet()
    Log.warn { "Refreshed map with ${others.size} markers" }
    // Items exclude the selected and rented markers, so each marker sits in one field only.
    state.copy(
        source = source,
        loading = markerUpdate.loading,
        items = others,
        selected = newSelected,
        rented = rented
    )
}
