/*
 * Publishes the rented vehicle as a flow that re-reads rental state whenever the rented-vehicle
 * stream emits, an end-rental result arrives with no errors, or a rented-vehicle status response
 * is dispatched. Trigger payloads are ignored, and acquire() supplies each value.
 */
package feature.rental

import com.prironia.android.rentalapi.CurrentRentedVehicle
import common.cow.vehicle.Vehicle
import common.rental.RentalState
import feature.base.CowResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import lib.util.CxDispatch

@Singleton
class CurrentRentedVehicleProvider @Inject constructor(
    private val rentalState: RentalState,
    private val dispatch: CxDispatch,
) : CurrentRentedVehicle {

    /**
     * On collection the current value is emitted first, so subscribers get a vehicle or null
     * before any trigger fires. Equal consecutive reads are dropped.
     */
    override val rentedVehicleFlow: Flow<Vehicle?> = merge(
        rentalState.rentedVehicle(),
        endRentalSuccessFlow(),
        dispatch.flow<CowResponse.RentedVehicleStatus>(),
    )
        .map { acquire() }
        .distinctUntilChanged()
        .onStart { emit(acquire()) }

    /**
     * Failed end-rental results emit nothing.
     */
    private fun endRentalSuccessFlow(): Flow<Unit> {
        return dispatch.flow<CowResponse.EndRentalResult>()
            .map { it.isSuccess() }
            .filter { it }
            .map { Unit }
    }

    private fun CowResponse.EndRentalResult.isSuccess(): Boolean {
        return errors.isEmpty()
    }

    /**
     * A current vehicle whose vin is empty or only whitespace counts as no rental and yields null.
     */
    override fun acquire(): Vehicle? {
        return with(rentalState.currentRentedVehicle) {
            if (vin.isBlank()) null else this
        }
    }
}
