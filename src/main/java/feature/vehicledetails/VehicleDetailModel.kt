/*
 * Keeps a vehicle detail screen's state in step with the VIN it shows. The flows started at
 * construction each watch the shared state, react when the VIN (or the rental derived from it)
 * changes, and write one field back through update. Some read fields that others write: stopover
 * support and the rental duration follow the rented field set by the rental flow. refresh waits
 * for a settled details value before signalling the screen, and startEvacMode opens another screen
 * only when the vehicle data it needs is known.
 */
package feature.vehicledetails

import common.rental.RentalState
import common.rental.StopoverExecution
import common.ux.Screens
import common.vehicle.EvaMode
import common.vehicle.FindVehicle
import core.vehicles.VehicleDetailsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import lib.util.BaseViewModel
import lib.util.Clock
import lib.util.Effects
import lib.util.ScreenEffects

class VehicleDetailModel @Inject constructor(
    internal val findVehicle: FindVehicle,
    internal val details: VehicleDetailsRepository,
    internal val rentalState: RentalState,
    internal val evaMode: EvaMode,
    internal val stopover: StopoverExecution,
    internal val clock: Clock,
    private val screens: Screens,
) : BaseViewModel<VehicleDetailState>(VehicleDetailState()),
    Effects by Effects(),
    ScreenEffects<VehicleDetailEffect> {

    /**
     * Every flow observes data, so setting a VIN later through showByVin is enough to fill all the
     * VIN-keyed fields.
     */
    init {
        updateVehicle()
        updateDetails()
        updateEvacState()
        updatedRentalState()
        updateStopOverSupported()
        updateRentalDuration()
    }

    private fun updateVehicle() {
        launch {
            // flatMapLatest drops the lookup for a previous VIN as soon as a new one arrives, so a
            // late result for the old vehicle cannot overwrite the new one.
            data.mapNotNull { it.vin }
                .distinctUntilChanged()
                .flatMapLatest { vin -> findVehicle.byVin(vin) }
                .collect { isaVehicle ->
                    update {
                        // The state's current VIN is kept when no vehicle is found.
                        it.copy(
                            vehicle = isaVehicle,
                            vin = isaVehicle?.vin
                                ?: requireNotNull(it.vin)
                        )
                    }
                }
        }
    }

    private fun updateDetails() {
        launch {
            data.mapNotNull { it.vin }
                .distinctUntilChanged()
                .flatMapLatest { vin -> details.flow(vin) }
                .collect { isaDetails ->
                    update { it.copy(details = isaDetails) }
                }
        }
    }

    private fun updateEvacState() {
        launch {
            // Tracks whether evac mode is active for the VIN currently shown, restarting the
            // observation when the VIN changes.
            data.mapNotNull { it.vin }
                .distinctUntilChanged()
                .flatMapLatest { vin -> evaMode.observeIsActiveFor(vin) }
                .collect { active -> update { it.copy(evacModeActive = active) } }
        }
    }


    private fun updatedRentalState() {
        launch {
            // Only a rental of the vehicle shown counts.
            data.mapNotNull { it.vin }
                .distinctUntilChanged()
                .flatMapLatest { vin -> rentalState.rentedVehicleOrNull().map { rented -> rented?.takeIf { it.vin == vin } } }
                .collect { rented -> update { it.copy(rented = rented) } }
        }
    }

    private fun updateStopOverSupported() {
        launch {
            // map rather than mapNotNull, so ending the rental clears the support.
            data.map { it.rented }
                .distinctUntilChanged()
                .collect { rented -> update { it.copy(stopoverSupported = rented != null && stopover.supportedBy(rented)) } }
        }
    }

    private fun updateRentalDuration() {
        launch {
            // Keyed on the rental start of the vehicle rented here. collectLatest cancels the
            // previous ticker when it changes; no rental clears the duration.
            data.map { it.rented?.rentalStartTimestamp }
                .distinctUntilChanged()
                .collectLatest { RentalDurationTicker(this@VehicleDetailModel, this@VehicleDetailModel)(it) }
        }
    }

    /**
     * Only the VIN is set here; distinctUntilChanged keeps a repeated identical VIN from
     * restarting the lookups.
     */
    fun showByVin(vin: String) {
        update { it.copy(vin = vin) }
    }

    fun refresh() {
        autoCancel(launch {
            val vin = data.value.vin ?: return@launch
            // Waits for the first details value that is followed by 400 ms without a newer one,
            // then tells the screen to clear its refresh indicator.
            details.flow(vin, false)
                .debounce(400L)
                .first()

            emitScreenEffect(VehicleDetailEffect.ClearRefresh)
        }, "refresh")
        // With no VIN, neither the waiting job nor the refresh request does anything.
        val vin = data.value.vin ?: return
        details.refresh(vin, true)
    }

    /**
     * Each value must be present or the call returns silently; for example, a vehicle without a
     * macAddress opens no screen.
     */
    fun startEvacMode() {
        val vin = data.value.vin ?: return
        val binQr = data.value.vehicle?.vehicleCode ?: return
        val macAddress = data.value.vehicle?.macAddress ?: return
        screens.launch(Screens.Target.EvaMode(vin, binQr, macAddress))
    }
}
