/*
 * Keeps the current rental in two state flows, one for whether a rental is active and one for the
 * rented vehicle, and lets callers read them directly, observe them as flows or subscribe with a
 * callback. Incoming updates are merged into the held Vehicle field by field, so a null argument
 * keeps the previous value. snapshot captures both flows plus the driver accounts. restore writes
 * them back only while the vehicle still equals a fresh Vehicle(), as it does at start and after
 * clearRental.
 */
package feature.rental

import common.cow.driver.Account
import common.cow.misc.IsaKeyCardHolderDto
import common.cow.vehicle.IsaVehicleDetailsDto
import common.cow.vehicle.Vehicle
import common.cow.vehicle.VehicleCoreDto
import common.cow.vehicle.VehicleState
import common.cow.vehicle.VehicleStatusDto
import common.data.PersistentBlackboard
import common.di.Cx
import common.rental.RentalState
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lib.logging.Log
import lib.util.AutoCancelCx
import lib.util.Dismissable
import lib.util.SafeSingleScope

@Singleton
class FeatureRentalState @Inject constructor(
    private val blackboard: PersistentBlackboard,
) : RentalState, AutoCancelCx by AutoCancelCx(SafeSingleScope("AppRentalState")) {
    private val inRental = MutableStateFlow(false)
    private val vehicle = MutableStateFlow(Vehicle())

    // Only accounts granted for the current location are exposed
    override var driverAccounts: List<Account> = emptyList()
        get() = field.filter { it.grantedLocationIds.contains(blackboard.get(PersistentBlackboard.Key.LocationId)) }

    override val currentRentedVehicle: Vehicle
        get() = vehicle.value

    override val isInRental: Boolean
        get() = inRental.value

    override fun snapshot(): RentalState.Snapshot =
        RentalState.Snapshot(vehicle.value, inRental.value, driverAccounts)

    override fun restore(snapshot: RentalState.Snapshot) {
        // Equality with a fresh Vehicle() marks an empty state; inRental is not checked, so a true
        // flag alone does not block a restore.
        if (vehicle.value != Vehicle()) {
            Log.warn("unexpected state - restore ignored")
        } else {
            Log.info("restore $snapshot")
            vehicle.update { snapshot.vehicle ?: it }
            inRental.update { snapshot.inRental ?: it }
            driverAccounts = snapshot.driverAccounts ?: driverAccounts
        }
    }

    override fun clearRental() {
        Log.info("clearRental")
        inRental.update { false }
        vehicle.update { Vehicle() }
    }

    override fun onRentalUpdate(
        vehicleCoreData: VehicleCoreDto?,
        vehicleStatus: VehicleStatusDto?,
        isaKeyCardHolderDto: IsaKeyCardHolderDto?,
        rentalStartTimestamp: Long?,
        state: VehicleState?,
    ) {
        // A null state keeps the previous one, yet still logs at info when the previous state was
        // non-null, because null differs from it.
        if (vehicle.value.state != state)
            Log.info("onRentalUpdate ${vehicle.value.state} -> ${state}")
        else
            Log.verbose("onRentalUpdate ${vehicle.value.state} -> ${state}")
        vehicle.update {
            // keyless is carried over on its own: if the new status has keyless null and the old
            // status had a value, the merged status keeps the old value. If vehicleStatus is null,
            // the old status is kept whole.
            it.copy(
                vehicleCoreDto = vehicleCoreData ?: it.vehicleCoreDto,
                vehicleStatus = (vehicleStatus ?: it.vehicleStatus)
                    ?.copy(keyless = vehicleStatus?.keyless ?: it.vehicleStatus?.keyless),
                isaKeyCardHolderStatus = isaKeyCardHolderDto ?: it.isaKeyCardHolderStatus,
                rentalStartTimestamp = rentalStartTimestamp ?: it.rentalStartTimestamp,
                state = state ?: it.state
            )
        }
        Log.verbose("keyless ${currentRentedVehicle.vehicleStatus?.keyless}")
    }

    override fun onRentalUpdate(vehicleDetailsDto: IsaVehicleDetailsDto) {
        Log.info("onRentalUpdate ${vehicleDetailsDto?.vehicleCode} ${vehicleDetailsDto?.rfidTags}")
        // Status and tags fall back to the held values when absent, but vehicleDetailsDto is
        // always replaced with the argument.
        vehicle.update {
            it.copy(
                vehicleStatus = vehicleDetailsDto?.vehicleStatus ?: it.vehicleStatus,
                isaKeyCardHolderStatus = vehicleDetailsDto?.rfidTags ?: it.isaKeyCardHolderStatus,
                vehicleDetailsDto = vehicleDetailsDto
            )
        }
        Log.verbose("keyless ${currentRentedVehicle.vehicleStatus?.keyless}")
    }

    override fun notifyInRental() {
        inRental.update { true }
    }

    override fun inRental(): Flow<Boolean> = inRental.asStateFlow()

    override fun rentedVehicle(): Flow<Vehicle> = vehicle.asStateFlow()

    override fun subscribeInRental(onChange: (Boolean) -> Unit): Dismissable {
        // The StateFlow hands its current value to onChange at once and skips repeats of an equal
        // value; the returned Dismissable cancels the collecting job.
        return launch(Cx.main) { inRental().collectLatest { onChange(it) } }.let { Dismissable { it.cancel() } }
    }
}
