/*
 * Holds the my-tasks screen state and turns each vehicle into a collapsed card carrying the build
 * series whose id matches the vehicle's series.
 */
package feature.tasklist.mytasks

import com.prironia.android.configuration.BuildSeries

import core.vehicles.Sorting
import core.vehicles.VehicleData

import feature.base.VehicleCardData

import org.threeten.bp.Instant

data class MyTasksState(
    val isLoading: Boolean = true,
    val buildSeries: List<BuildSeries> = listOf(),
    val sorting: Sorting = Sorting.Priority,
    var vehicles: List<VehicleData> = listOf(),
    val refresh: Instant? = null,
    val scrollToTopOnce: Boolean = false
) {
    /**
     * Recomputed on every read; a vehicle with no matching series gets a null series, and the
     * first match wins.
     */
    val items: List<VehicleCardData>
        get() = vehicles.map { vehicle ->
            val series = buildSeries.find { it.buildSeriesId == vehicle.buildSeries }

            VehicleCardData(
                vehicle = vehicle,
                buildSeries = series,
                expandable = false,
                expanded = false,
            )
        }
}
