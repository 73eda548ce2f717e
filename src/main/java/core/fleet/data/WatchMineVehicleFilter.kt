/*
 * Keeps only the vehicles whose assignment is flagged for the current user; a missing assignment
 * or a null flag drops the vehicle.
 */
package core.fleet.data

import com.melbebex.android.graphql.fragment.Vehicle

internal object WatchMineVehicleFilter : (List<Vehicle>) -> List<Vehicle> {

    override fun invoke(vehicles: List<Vehicle>): List<Vehicle> {
        return vehicles.filter { it.assignment?.isCurrentUser == true }
    }
}
