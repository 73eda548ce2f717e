/*
 * Reduces an unassign-vehicle mutation result to the VIN of the changed assignment, or null if any
 * link is missing.
 */
package core.fleet.data

import com.melbebex.android.graphql.UnassignVehicleMutation

internal object UnassignVehicleVinMapper : (UnassignVehicleMutation.Data) -> String? {
    override fun invoke(data: UnassignVehicleMutation.Data) =
        data.unassignVehicle?.fragments?.vehicleAssignmentChange?.vin
}
