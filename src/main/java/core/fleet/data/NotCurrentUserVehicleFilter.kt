package core.fleet.data

import com.melbebex.android.graphql.fragment.Vehicle

/**
 * Drops vehicles that are assigned to the current user.
 */
internal object NotCurrentUserVehicleFilter : Function1<List<Vehicle>, List<Vehicle>> {
    /**
     * Vehicles with no assignment, or a null isCurrentUser flag, are kept.
     */
    override fun invoke(vehicles: List<Vehicle>): List<Vehicle> =
        vehicles.filterNot { it.assignment?.isCurrentUser == true }
}
