/*
 * Drives the end-rental screen through three steps: setup until the first criteria result arrives,
 * input while the user picks the target state, the out-of-service reason and comment and the
 * channel, and execute while a request runs. All screen state sits in one EndRentalState that
 * changes only through update, and callbacks read it from data.value. The criteria source is fed
 * the target operation state, and each result can move the step and the selected target state.
 * Confirm sends the end rental over BLE or HTTP, and a VCS submit sends the overwritable criteria
 * with a position. Both emit a success effect, or go back to input with an error effect.
 */
package feature.rental.end

import com.melbebex.rental.common.appevents.dto.AppCommunicationChannel
import com.prironia.android.rentalapi.CurrentRentedVehicle
import common.cow.error.CowAppErrorDto
import common.cow.vehicle.IsaVehicleDetailsDto
import common.ux.PersistentSettings
import feature.base.UiEvent
import feature.rental.R
import feature.rental.end.bleSync.ObserveBleVehicleStatusUseCase
import feature.rental.end.vcs.VCSResult
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import lib.logging.Log
import lib.util.BaseViewModel
import lib.util.DirectDispatch
import lib.util.Effects
import lib.util.ScreenEffects
import lib.util.tryCatching

/**
 * End rental screen: the target state (and for BLUE a reason and comment), the end rental
 * criteria the rented vehicle still misses for it, then the end rental over the mobile network or
 * Bluetooth, or a mobile VCS for criteria that may be overwritten.
 */
class EndRentalViewModel @Inject constructor(
    private val erc: EndRentalCriteriaFlow,
    private val endRental: EndRentalExecution,
    private val vehicleProvider: CurrentRentedVehicle,
    private val settings: PersistentSettings,
    private val dispatch: DirectDispatch,
    private val observeBleVehicleStatus: ObserveBleVehicleStatusUseCase,
) : BaseViewModel<EndRentalState>(EndRentalState(), "EndRentalViewModel"),
    ScreenEffects<EndRentalEffect>,
    Effects by Effects() {

    init {
        // Bluetooth is offered first for a box the mobile network can't reach, or when preferred.
        val vehicle = vehicleProvider.acquire()
        // Example: a hw43 box whose status reports connected = true starts on Bluetooth only with
        // the PreferBleRental toggle on. With a null status, or connected = false, it starts on
        // Bluetooth either way. A null vehicle, or one that isn't hw43, never starts on Bluetooth.
        update {
            it.copy(
                useBluetooth = vehicle?.isHw43 == true &&
                    (settings[PersistentSettings.Toggle.PreferBleRental] || vehicle.vehicleStatus?.connected != true)
            )
        }
        // distinctUntilChanged passes on only real changes of opState, so updates to the comment,
        // modal or BLE flags don't reach the criteria source again.
        launch {
            erc.observe(data.map { it.opState }.distinctUntilChanged())
                .collect { (criteria, allowEndRental) -> onCriteria(criteria, allowEndRental) }
        }
        // Mirrors the BLE observer's refresh and error flags into state so the screen can show
        // them.
        launch {
            observeBleVehicleStatus.state.collect { ble ->
                update { it.copy(bleStatusRefreshing = ble.isRefreshing, bleStatusRefreshFailed = ble.hasError) }
            }
        }
        // The lambda reads data.value each time it is called rather than capturing values now, so
        // it follows later setUseBluetooth calls and turns false once the step becomes
        // STEP_3_EXECUTE.
        observeBleVehicleStatus.startObserving(this, { data.value.useBluetooth && data.value.step != EndRentalStep.STEP_3_EXECUTE })
        // fresh vehicle status for the criteria
        dispatch.publish(UiEvent.RequestIsaSync())
    }

    private fun onCriteria(criteria: List<EndRentalCriteriaItem>, allowEndRental: Boolean) = update { it.run {
        // The first result moves on to the input; a vehicle that can't be made available is
        // proposed for BLUE once.
        val switchToBlue = autoSwitchBlueOnce && !allowEndRental && selectedTargetState == GREEN
        // autoSwitchBlueOnce is cleared on every result, so the BLUE proposal can happen at most
        // once; after that a result with allowEndRental false leaves a GREEN choice alone.
        // Example: STEP_1_SETUP, GREEN selected, flag set, allowEndRental false gives STEP_2_INPUT
        // with BLUE. A result arriving during STEP_3_EXECUTE keeps that step.
        copy(
            step = if (step == EndRentalStep.STEP_1_SETUP) EndRentalStep.STEP_2_INPUT else step,
            erc = criteria,
            allowEndRental = allowEndRental,
            autoSwitchBlueOnce = false,
            selectedTargetState = if (switchToBlue) BLUE else selectedTargetState,
        )
    } }

    fun onTargetState(targetState: TargetState) = update { it.copy(selectedTargetState = targetState) }

    fun onOutOfServiceReason(reason: BlueReasons) = update { it.copy(oosReason = reason) }

    fun onOutOfServiceComment(comment: String) = update { it.copy(oosComment = comment) }

    /**
     * Only switching off resets the BLE status observer; switching on just lets the startObserving
     * predicate become true again.
     */
    fun setUseBluetooth(useBluetooth: Boolean) {
        update { it.copy(useBluetooth = useBluetooth) }
        if (!useBluetooth) observeBleVehicleStatus.reset()
    }

    fun setVehicle(vehicle: IsaVehicleDetailsDto) = update { it.copy(vehicle = vehicle) }

    fun onShowVcsModal() = update { it.copy(showVcsModal = true) }

    fun onDismissVcsModal() = update { it.copy(showVcsModal = false) }

    /**
     * The request is built from this snapshot, taken before the step changes, so edits that land
     * while it runs don't alter what is sent. If canConfirm is false, nothing happens and no
     * effect is emitted.
     */
    fun onEndRentalConfirm() {
        val state = data.value
        if (!state.canConfirm) return
        update { it.copy(step = EndRentalStep.STEP_3_EXECUTE, executeInfo = R.string.end_rental_executing) }
        launch {
            // A thrown exception is wrapped as a single CowAppErrorDto and takes the same failure
            // path as a Failed result.
            tryCatching {
                endRental.requestEndRental(
                    targetOperationState = state.opState,
                    oosReason = state.oosReason.takeIf { state.isBlue },
                    oosComment = state.oosComment.takeIf { state.isBlue },
                    communicationChannel = if (state.useBluetooth) AppCommunicationChannel.BLE else AppCommunicationChannel.HTTP,
                )
            }
                .onSuccess { result ->
                    when (result) {
                        is EndRentalResult.Success -> emitScreenEffect(EndRentalEffect.ShowSuccess(state.opState, result.vin))
                        is EndRentalResult.Failed -> onFailure(result.errors)
                    }
                }
                .onFailure { onFailure(listOf(CowAppErrorDto(it))) }
        }.autoCancel("endRental")
    }

    /**
     * The VIN comes from the vehicle details set through setVehicle, falling back to the current
     * rented vehicle. With neither, the method returns without closing the modal or changing the
     * step.
     */
    fun onVcsSubmit(latitude: Double, longitude: Double) {
        val state = data.value
        val vin = state.vehicle?.vin ?: vehicleProvider.acquire()?.vin ?: return
        update { it.copy(showVcsModal = false, step = EndRentalStep.STEP_3_EXECUTE, executeInfo = R.string.end_rental_executing) }
        launch {
            // only the criteria the VCS may overwrite are sent
            val criteria = state.erc.filter { it.overwritable }.map { it.id }
            // The submit time is the Date taken when the coroutine runs, and it uses the criteria
            // list of the snapshot, not later criteria results.
            tryCatching { endRental.requestMobileVCS(vin, latitude, longitude, Date(), criteria) }
                .onSuccess { result ->
                    when (result) {
                        is VCSResult.Success -> emitScreenEffect(EndRentalEffect.ShowSuccess(state.opState, result.vin))
                        is VCSResult.Failed -> onFailure(result.errors)
                    }
                }
                .onFailure { onFailure(listOf(CowAppErrorDto(it))) }
        }.autoCancel("mobileVCS")
    }

    /**
     * Going back to STEP_2_INPUT and clearing executeInfo lets the user retry with the inputs
     * kept. The error effect follows the state change.
     */
    private fun onFailure(errors: List<CowAppErrorDto>) {
        Log.error("end rental failed: $errors")
        update { it.copy(step = EndRentalStep.STEP_2_INPUT, executeInfo = null) }
        emitScreenEffect(EndRentalEffect.ShowError(errors))
    }

    /**
     * During STEP_3_EXECUTE back asks for confirmation; in setup or input it finishes the screen
     * directly.
     */
    fun onBackPressed() {
        // A rental being ended can't be cancelled any more.
        if (data.value.step == EndRentalStep.STEP_3_EXECUTE) emitScreenEffect(EndRentalEffect.ConfirmCancel)
        else emitScreenEffect(EndRentalEffect.Finish)
    }
}
