/*
 * Filters a vehicle list by selections and a search query, then, in non-release builds only, also
 * drops vehicles whose hardwareVersion is "HW42".
 */
package core.fleet

import common.AppBuildConfig
import core.vehicles.Selection
import core.vehicles.SelectionKey
import core.vehicles.VehicleData
import core.vehicles.filteredBy
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VehicleFilter @Inject constructor(
    private val buildConfig: AppBuildConfig
) {
    fun filter(
        vehicles: List<VehicleData>,
        selections: List<Selection>,
        query: String?
    ): List<VehicleData> = vehicles
        .filteredBy(selections, query)
        .filterOutHw42InDebug()

    /**
     * RELEASE is checked on each call; release builds get the list back unchanged.
     */
    private fun List<VehicleData>.filterOutHw42InDebug() = if (!buildConfig.RELEASE) {
        this.filterNot { it.hardwareVersion == "HW42" }
    } else {
        this
    }

    /**
     * Drops every PoolStatus or TaskType multi-key selection and keeps the rest in their order.
     */
    fun removeFmmFilters(selections: List<Selection>): List<Selection> = selections.filterNot {
        it.key == SelectionKey.MultiKey.PoolStatus ||
            it.key == SelectionKey.MultiKey.TaskType
    }
}
