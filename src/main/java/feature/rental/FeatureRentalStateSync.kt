/*
 * Keeps the rental state in step with vehicle and driver messages from a dispatch and answers
 * rental start and end with response messages. The private extension subscribes to seven message
 * types; each handler updates RentalState or clears it, and some also publish a CowResponse.
 * onCreate registers these handlers first and then watches the rented vehicle flow, asking for
 * vehicle details when its operation state or state changes. Start and end times are shared with
 * the vehicle status handler, which ignores some status messages for two seconds after a start or
 * end.
 */
package feature.rental

import common.cow.driver.DriverState
import common.cow.error.isWrongPin
import common.cow.vehicle.VehicleState
import common.cow.vehicle.VehicleState.SERVICE_INUSEENDRENTALPENDING
import common.cow.vehicle.VehicleState.SERVICE_INUSERENTED
import common.cow.vehicle.VehicleState.SERVICE_INUSESTARTRENTALPENDING
import common.di.Component
import common.rental.RentalState
import common.ux.Tracking
import core.cow.S2ISA.ISA_RENT_ENDED
import core.cow.S2ISA.ISA_RENT_END_FAILED
import core.cow.S2ISA.ISA_RENT_STARTED
import core.cow.S2ISA.ISA_RENT_START_FAILED
import core.cow.S2ISA.ISA_STATE_SYNC
import core.cow.S2ISA.ISA_VEHICLE_DETAILS
import core.cow.S2ISA.ISA_VEHICLE_STATUS
import feature.base.CowRequest
import feature.base.CowResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import lib.logging.Log
import lib.util.AutoCancelCx
import lib.util.Clock
import lib.util.DirectDispatch
import lib.util.Dismissable
import lib.util.getCurrentTime
import org.threeten.bp.Instant

@Singleton
class FeatureRentalStateSync
@Inject constructor(
    private val dispatch: DirectDispatch,
    private val rentalState: RentalState,
    private val tracking: Tracking,
    private val clock: Clock,
) :
    AutoCancelCx by AutoCancelCx("FeatureRentalStateSync"), Component {

    // Both timestamps start five seconds in the past so that the two-second windows are already
    // closed at startup: created at t, the window ends at t-3, so rentJustStarted and
    // rentJustEnded are false.
    private var lastStartRentalUpdate: Instant = clock.instant().minusSeconds(5)
    private var lastEndRentalTimestamp: Instant = clock.instant().minusSeconds(5)

    override fun onCreate() {
        dispatch.onCreate()
        launch {
            // The last non-blank vin and hardware version are kept across emissions, so a later
            // emission with a blank vin still uses the earlier value.
            var vin = ""
            var hw = ""
            rentalState.rentedVehicle()
                .distinctUntilChangedBy {
                    "${it.vehicleDetailsDto?.operationState}/${it.state}".removeSuffix("PENDING")
                }
                .onEach { if (it.vin.isNotBlank()) vin = it.vin }
                .onEach { if (it.hardwareVersion.isNotBlank()) hw = it.hardwareVersion }
                .filter { vin.isNotBlank() && hw.isNotBlank() }
                .debounce(400)
                .collect {
                    dispatch.publish(CowRequest.RequestVehicleDetails(vin, hw))
                }
        }
    }

    // This is true for two seconds after the last start result, whether the start succeeded or
    // failed.
    private val rentJustStarted get() = clock.instant().isBefore(lastStartRentalUpdate.plusSeconds(2))
    private val rentJustEnded get() = clock.instant().isBefore(lastEndRentalTimestamp.plusSeconds(2))

    // This is an extension on DirectDispatch, so subscribe and publish act on that dispatch.
    private fun DirectDispatch.onCreate(): Dismissable = with(rentalState) {
        subscribe<ISA_RENT_END_FAILED> {
            publish(CowResponse.EndRentalResult(it.errors))
        }
        subscribe<ISA_RENT_ENDED> {
            publish(CowResponse.EndRentalResult())
            // The end time is set before clearing, which opens a two-second window in which every
            // ISA_VEHICLE_STATUS is dropped, so a late status cannot rebuild the rental that just
            // ended.
            lastEndRentalTimestamp = clock.instant()
            rentalState.clearRental()
        }
        subscribe<ISA_RENT_START_FAILED> {
            lastStartRentalUpdate = clock.instant()
            // A wrong-pin failure is logged at ERROR, and any other failure is logged at
            // ERROR_TRACKED.
            Log.log(if (it.errors.isWrongPin()) Log.Level.ERROR else Log.Level.ERROR_TRACKED, it.errors.toString())
            publish(CowResponse.StartRentUpdate(it.errors))
            rentalState.clearRental()
        }
        subscribe<ISA_RENT_STARTED> {
            lastStartRentalUpdate = clock.instant()
            // The state is recorded as rented before notifyInRental is called and the result is
            // published.
            rentalState.onRentalUpdate(
                it.vehicleCoreData,
                it.vehicleStatus,
                rentalStartTimestamp = it.rentalStartTimestamp,
                state = SERVICE_INUSERENTED
            )
            rentalState.notifyInRental()
            publish(CowResponse.StartRentUpdate(offline = it.vehicleOffline))
        }

        subscribe<ISA_STATE_SYNC> { sync ->
            val driverState = sync.driverState
            Log.info("ISA_STATE_SYNC driverState=$driverState")
            rentalState.driverAccounts = sync.driver?.toAccounts().orEmpty()
            // Only the pending states and SERVICE_TRIP map to a vehicle state. TRIP is still
            // treated as a rental below, but with a null state.
            val vehicleState = when (driverState) {
                null -> null
                DriverState.IDLE -> null
                DriverState.TRIP -> null
                DriverState.UNDEFINED -> null
                DriverState.ENDRENTALPENDING -> SERVICE_INUSEENDRENTALPENDING
                DriverState.STARTRENTALPENDING -> SERVICE_INUSESTARTRENTALPENDING
                DriverState.SERVICE_TRIP -> SERVICE_INUSERENTED
            }
            // A null or UNDEFINED driver state leaves the rental untouched, while IDLE clears it.
            when (driverState) {
                null, DriverState.UNDEFINED -> {
                    // Disregard this
                }
                DriverState.IDLE -> {
                    rentalState.clearRental()
                }
                else -> {
                    // Populate rental data
                    rentalState.notifyInRental()
                    rentalState.onRentalUpdate(
                        sync.vehicleCoreData,
                        sync.vehicleStatus,
                        sync.isaKeyCardHolderDto,
                        sync.rentalStartTimestamp,
                        vehicleState
                    )
                }
            }
        }
        subscribe<ISA_VEHICLE_DETAILS> {
            Log.verbose("ISA_VEHICLE_DETAILS vehicleCode=${it.isaVehicleDetails.vehicleCode}")
            // only apply details of the currently rented vehicle
            if (rentalState.currentRentedVin == it.isaVehicleDetails.vin) {
                rentalState.onRentalUpdate(it.isaVehicleDetails)
            }
        }
        subscribe<ISA_VEHICLE_STATUS> { status ->
            val state = status.state
            val vehicleStatus = status.vehicleStatus
            Log.debug("ISA_VEHICLE_STATUS state=${VehicleState(state)}")
            // For two seconds after a start result, a start-pending status is dropped so that it
            // does not move the rental back to pending.
            if (rentJustStarted && VehicleState(state) == SERVICE_INUSESTARTRENTALPENDING) {
                Log.warn("ISA_VEHICLE_STATUS when rentJustStarted=$rentJustStarted")
                tracking.track(Tracking.Event.HackFix("rentJustStarted"))
                return@subscribe
            }
            if (rentJustEnded) {
                Log.warn("ISA_VEHICLE_STATUS when rentJustEnded=$rentJustEnded")
                tracking.track(Tracking.Event.HackFix("rentJustEnded"))
                return@subscribe
            }
            val isInUseFromISAState = VehicleState(state) == SERVICE_INUSERENTED
            // A rented status with no rental in progress creates one with null core data and the
            // current time as the start time. Offline is true only when connected is explicitly
            // false, so a null status or null connected value counts as online.
            if (isInUseFromISAState && !rentalState.isInRental) {
                tracking.track(Tracking.Event.HackFix("isInRental"))
                // assuming these values
                rentalState.onRentalUpdate(
                    null,
                    vehicleStatus,
                    rentalStartTimestamp = clock.getCurrentTime(),
                    state = SERVICE_INUSERENTED,
                )
                rentalState.notifyInRental()
                publish(CowResponse.StartRentUpdate(offline = vehicleStatus?.connected == false))
            }
            val isRelevantUpdate = when (VehicleState(state)) {
                SERVICE_INUSERENTED,
                SERVICE_INUSESTARTRENTALPENDING -> true
                else -> false
            }
            // The update is applied when the vin matches the current rental, or when the state is
            // rented or start-pending even for another vin.
            if (rentalState.currentRentedVin == status.vin || isRelevantUpdate) {
                rentalState.onRentalUpdate(
                    vehicleStatus = vehicleStatus,
                    isaKeyCardHolderDto = status.isaKeyCardHolderDto,
                    state = VehicleState(state)
                )
            }
        }
    }
}
