/*
 * Turns rented-vehicle updates and a stream of operation states into end-rental criteria lists.
 * Vehicles come from the provider and from RentedVehicleStatus responses. These are merged,
 * debounced and combined with the distinct target state. Each pair goes through erc, and the
 * result is paired with an emptiness flag.
 */
package feature.rental.end

import com.prironia.android.rentalapi.CurrentRentedVehicle
import common.cow.misc.IsaOperationState
import common.cow.rental.EndRentalCriteria
import common.cow.vehicle.Vehicle
import feature.base.CowResponse
import feature.rental.end.legacy.erc
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import lib.util.CxDispatch

@Singleton
class EndRentalCriteriaFlow @Inject constructor(
    private val vehicleProvider: CurrentRentedVehicle,
    private val dispatch: CxDispatch
) {

    /**
     * Holds names rather than enum values, so they can be compared against the string id of each
     * criteria item.
     */
    private val onlyTags = setOf(
        EndRentalCriteria.CARKEY,
        EndRentalCriteria.CARKEY_IN_VEHICLE,
        EndRentalCriteria.FUELCARD,
        EndRentalCriteria.KEY_MUST_BE_PAIRED,
        EndRentalCriteria.PARKCARD
    ).map {
        it.name
    }

    /**
     * A new value from either input runs erc again. The final distinctUntilChanged drops a pair
     * equal to the previous one, so a repeated vehicle that gives the same criteria emits nothing.
     */
    fun observe(targetState: Flow<IsaOperationState>): Flow<Pair<List<EndRentalCriteriaItem>, Boolean>> =
        combine(
            this.latestStatus().distinctUntilChanged(),
            targetState.distinctUntilChanged()
        ) { status, state -> status to state }
            .map { (status, state) ->
                val criteria = status.erc(state)
                // True means erc returned no criteria.
                criteria to criteria.isEmpty()
            }
            .distinctUntilChanged()

    // Vehicle updates from the provider and from status responses, settled before use
    private fun latestStatus(): Flow<Vehicle> =
        merge(
            this.vehicle(),
            this.status().mapNotNull { it }
        )
            .debounce(100L)
            .mapNotNull { it }

    /**
     * Null values from the provider are filtered out here.
     */
    private fun vehicle(): Flow<Vehicle> =
        vehicleProvider.rentedVehicleFlow.mapNotNull { it }

    /**
     * May emit null. Nulls are dropped before the debounce, so they never replace a pending
     * vehicle.
     */
    private fun status(): Flow<Vehicle?> =
        dispatch.flow(CowResponse.RentedVehicleStatus::class.java) {}
            .map { it.vehicle }

    private fun List<EndRentalCriteriaItem>.areOnlyTagsInFailedCriteria(): Boolean {
        // An empty list yields true, since all holds vacuously.
        return all { onlyTags.contains(it.id) }
    }
}
