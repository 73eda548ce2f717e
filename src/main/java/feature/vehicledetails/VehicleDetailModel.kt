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
    private val findVehicle: FindVehicle,
    private val details: VehicleDetailsRepository,
    private val rentalState: RentalState,
    private val evaMode: EvaMode,
    private val stopover: StopoverExecution,
    private val clock: Clock,
    private val screens: Screens,
) : BaseViewModel<VehicleDetailState>(VehicleDetailState()),
    Effects by Effects(),
    ScreenEffects<VehicleDetailEffect> {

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
            // flatMapLatest drops the old VIN's subscription as soon as the VIN changes.
            data.mapNotNull { it.vin }
                .distinctUntilChanged()
                .flatMapLatest { vin -> findVehicle.flow(vin) }
                .collect { isaVehicle ->
                    update {
                        // Inside copy, vin is the state's current VIN, kept when no vehicle is
                        // found.
                        copy(
                            vehicle = isaVehicle.vehicle,
                            vin = isaVehicle.vehicle?.vehicleIdentificationNr
                                ?: requireNotNull(vin)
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
                    update { copy(details = isaDetails) }
                }
        }
    }

    private fun updateEvacState() {
        launch {
            data.mapNotNull { it.vin }
                .distinctUntilChanged()
                .flatMapLatest { vin -> evaMode.flow(vin) }
                .collect { state ->
                    when (state) {
                        is Idle -> update { copy(evacState = state, evacInProgress = false) }
                        is InProgress -> update { copy(evacState = state, evacInProgress = true) }
                    }
                }
        }
    }


    private fun updatedRentalState() {
        launch {
            // Any non-null rental counts as started.
            data.mapNotNull { it.vin }
                .distinctUntilChanged()
                .flatMapLatest { vin -> rentalState.flow(vin) }
                .map { it != null }
                .collect { update { copy(rentalStarted = it) } }
        }
    }

    private fun updateStopOverSupported() {
        launch {
            // map rather than mapNotNull, so clearing the VIN hides the support button.
            data.map { it.vin }
                .distinctUntilChanged()
                .collect { vin -> update { copy(showSupportButton = vin != null && stopover.supported(vin)) } }
        }
    }

    private fun updateRentalDuration() {
        launch {
            // Keyed on the loaded vehicle's own VIN, not the requested one. collectLatest cancels
            // the previous vehicle's ticker when the VIN changes, and a null VIN keeps the last
            // duration.
            data.map { it.vehicle }
                .map { it?.vehicleIdentificationNr }
                .collectLatest { vin ->
                    if (vin == null) return@collectLatest
                    // Re-emits each clock second so the duration keeps counting. It is null when
                    // there is no rental.
                    rentalState.flow(vin)
                        .flatMapLatest { rental -> clock.second().map { rental?.duration() } }
                        .collect { update { copy(rentalDuration = it) } }
                }
        }
    }

    fun showByVin(vin: String) {
        update { copy(vin = vin) }
    }

    fun refresh() {
        // The wait is launched before details.refresh is requested. It ends once details hold
        // steady for 400 ms, then clears the refresh indicator. With no VIN, neither the effect
        // nor the refresh happens.
        autoCancel(launch {
            val vin = data.value.vin ?: return@launch
            details.flow(vin, false)
                .debounce(400L)
                .first()

            emitScreenEffect(VehicleDetailEffect.ClearRefresh)
        }, "refresh")
        val vin = data.value.vin ?: return
        details.refresh(vin, true)
    }

    fun startEvacMode() {
        // Navigation needs a VIN, vehicle code and MAC address. If any is missing, nothing
        // happens.
        val vin = data.value.vin ?: return
        val binQr = data.value.vehicle?.vehicleCode ?: return
        val macAddress = data.value.vehicle?.macAddress ?: return
        screens.launch(Screens.Target.EvaMode(vin, binQr, macAddress))
    }
}
