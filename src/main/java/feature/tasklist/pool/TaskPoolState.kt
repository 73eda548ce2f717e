/*
 * Holds the task-pool screen's state: loaded data, filters and sorting, plus display flags, with
 * the card list derived from these on read.
 */
package feature.tasklist.pool

import com.prironia.android.configuration.BuildSeries
import core.vehicles.Sorting
import core.vehicles.VehicleData
import feature.base.VehicleCardData
import org.threeten.bp.Instant

/**
 * Defines state for task-pool screen
 */
data class TaskPoolState(
    // data
    val isLoading: Boolean = true,
    val buildSeries: List<BuildSeries> = emptyList(),
    val locationName: String? = null,
    val query: String? = null,
    val hasSelection: Boolean = false,
    val sorting: Sorting = Sorting.Priority,
    val fmmAvailable: Boolean = true,
    val vehicles: List<VehicleData> = emptyList(),
    val refresh: Instant? = null,
    val expanded: Set<String> = emptySet(),
    // display
    val expandable: Boolean = false,
    val scrollToTopOnce: Boolean = true
) {
  /**
   * Recomputed on every access; a vehicle whose buildSeries id matches no loaded series gets a
   * null series.
   */
  val items: List<VehicleCardData>
    get() = vehicles.map {
      // A card is marked expanded only when its vehicle's vin is in expanded.
      VehicleCardData(
          it,
          buildSeries.find { series -> series.buildSeriesId == it.buildSeries },
          expandable,
          expanded.contains(it.vin)
      )
    }
}
