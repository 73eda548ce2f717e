/*
 * Reduces a vehicle-assignment mutation response to the VIN of the resulting assignment change.
 */
package core.fleet.data

import com.melbebex.android.graphql.AssignVehicleMutation

internal object AssignVehicleMapper : (AssignVehicleMutation.Data) -> String? {
    override fun invoke(data: AssignVehicleMutation.Data): String? {
        // Any null link in this chain yields null instead of throwing.
        return data.assignVehicleToMe
            ?.fragments
            ?.vehicleAssignmentChange
            ?.vin
    }
}
