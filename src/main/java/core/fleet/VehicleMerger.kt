package core.fleet

import core.vehicles.VehicleData
import javax.inject.Inject
import javax.inject.Singleton
import lib.logging.Log

/**
 * Merges vehicle data from multiple sources (FMM and COW).
 *
 * Strategy: Use FMM as main source, enrich with COW data.
 */
@Singleton
class VehicleMerger @Inject constructor() {

    /**
     * Merge vehicles from FMM and COW flows.
     *
     * Strategy:
     * 1. If either list is null or empty, return the other one
     * 2. For each FMM vehicle:
     *    - Find corresponding COW vehicle by VIN
     *    - If found: merge the COW vehicle with the FMM data (falls back to the FMM vehicle on null)
     *    - If not found: Keep FMM vehicle as is
     * 3. Add COW-only vehicles that weren't in FMM
     *
     * @param fmmVehicles Vehicle data from the FMM flow
     * @param cowVehicles Vehicle data from the COW flow
     * @return Merged vehicle list with FMM as base and COW data as enhancement
     */
    fun merge(
        fmmVehicles: List<VehicleData>?,
        cowVehicles: List<VehicleData>?,
    ): List<VehicleData> {
        val fmmVehicleList = fmmVehicles ?: emptyList()
        val cowVehicleList = cowVehicles ?: emptyList()

        Log.verbose("Merging vehicles - FMM: ${fmmVehicleList.size}, COW: ${cowVehicleList.size}")

        return when {
            // When both lists are null or empty, this yields an empty list.
            fmmVehicleList.isEmpty() -> cowVehicleList
            cowVehicleList.isEmpty() -> fmmVehicleList
            else -> mergeVehicleLists(fmmVehicleList, cowVehicleList)
        }
    }

    /**
     * Merge two vehicle lists with FMM as main source and COW as enhancement.
     */
    private fun mergeVehicleLists(
        fmm: List<VehicleData>,
        cow: List<VehicleData>,
    ): List<VehicleData> {
        // A set makes each COW membership check constant time instead of scanning the FMM list.
        val fmmVins = fmm.mapTo(HashSet()) { it.vin }
        // On duplicate VINs in cow, associateBy keeps the last entry, so only that one is merged
        // into FMM vehicles.
        val cowVehiclesByVin = cow.associateBy { it.vin }

        val mergedFmmVehicles = fmm.map { fmmVehicle ->
            val cowVehicle = cowVehiclesByVin[fmmVehicle.vin]

            if (cowVehicle != null) {
                // Found vehicle in both FMM and COW, merge COW vehicle with FMM data
                mergeCowVehicleWithFmmData(cowVehicle, fmmVehicle) ?: fmmVehicle
            } else {
                // Vehicle only in FMM, keep as is
                fmmVehicle
            }
        }

        // Add any COW-only vehicles that weren't in FMM
        val cowOnlyVehicles = cow.filterNot { it.vin in fmmVins }

        // FMM vehicles keep their order and come first, and COW-only vehicles follow in COW order,
        // duplicates included.
        return mergedFmmVehicles + cowOnlyVehicles
    }
}
