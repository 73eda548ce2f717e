/*
 * Opens the start-rental screen when the rented vehicle's state moves into the
 * start-rental-pending value. Inside the activities' onResume callback, a coroutine maps the
 * rented-vehicle flow to states, drops repeats and folds them through scan so each change is
 * checked against the previous one. The job is registered for automatic cancellation under a fixed
 * key. The screen opens only when a latest activity exists and is not already StartRentalActivity.
 */
package feature.rental.start

import common.cow.vehicle.VehicleState
import common.cow.vehicle.VehicleState.SERVICE_INUSESTARTRENTALPENDING
import common.cow.vehicle.VehicleState.UNDEFINED
import common.di.Component
import common.rental.RentalState
import common.ux.Screens
import common.ux.Screens.Target.StartRental
import common.ux.Screens.VehicleSpec
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch
import lib.logging.Log
import lib.util.AutoCancelCx
import lib.util.ui.Activities

@Singleton
class StartRentalSupervisor @Inject constructor(
    private val activities: Activities,
    private val rentalState: RentalState,
    private val screens: Screens
) : Component, AutoCancelCx by AutoCancelCx("StartRentalSupervisor") {
    override fun onCreate() {
        observeStartRentalPending()
    }

    private fun observeStartRentalPending() {
        activities.onResume {
            launch {
                rentalState.rentedVehicle()
                    .map {
                        // A null state becomes UNDEFINED, so a vehicle without a state counts as
                        // not pending.
                        it.state ?: UNDEFINED
                    }
                    .distinctUntilChanged()
                    // React only to a transition into the pending state
                    .scan(initial = UNDEFINED) { oldState, newState ->
                        if (oldState != newState && newState.isStartRentalPending()) {
                            onStartRentalPending()
                        }

                        // The returned state becomes the next oldState; for example UNDEFINED
                        // followed by pending calls onStartRentalPending once, and repeated
                        // pending values never arrive because distinctUntilChanged drops them
                        // upstream.
                        newState
                    }
                    .collect()
            }.autoCancel("onStartRentalPending")
        }
    }

    private fun VehicleState.isStartRentalPending(): Boolean {
        return this == SERVICE_INUSESTARTRENTALPENDING
    }

    /**
     * Called when the rented vehicle switches to the start-rental-pending state.
     */
    private fun onStartRentalPending() {
        Log.info("onStartRentalPending")
        if (shouldShowStartRentalForPending()) {
            val vehicle = rentalState.currentRentedVehicle
            screens.launch(
                target = StartRental(
                    vehicleSpec = VehicleSpec(vehicle.vin, vehicle.vehicleCode, vehicle.hardwareVersion, vehicle.macAddress)
                )
            )
        }
    }

    private fun shouldShowStartRentalForPending(): Boolean {
        val activity = activities.latest()
        // With no latest activity nothing is launched, and a StartRentalActivity already on top is
        // not opened again.
        return activity != null && activity !is StartRentalActivity
    }
}
