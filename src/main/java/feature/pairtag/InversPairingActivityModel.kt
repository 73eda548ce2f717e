package feature.pairtag

import com.prironia.android.configuration.VehicleConfig
import com.prironia.android.rentalapi.CurrentRentedVehicle
import common.cloudboxxsdk.CloudBoxx
import common.cow.misc.IsaKeyCardHolderDto
import common.cow.misc.IsaTagDto
import common.cow.misc.TagType
import common.cow.vehicle.IsaVehicleDetailsDto
import common.rental.RentalState
import common.ux.PersistentSettings
import common.ux.Screens
import common.vehicle.FindBuildSeries
import feature.base.CommonUi
import feature.base.CowResponse
import feature.base.PairTagResult
import feature.base.SetVehicleAttributesResult
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import lib.logging.Log
import lib.util.BaseViewModel
import lib.util.tryCatching

class InversPairingActivityModel @Inject constructor(
    internal val logic: InversPairingLogic,
    internal val rentalState: RentalState,
    internal val currentRentedVehicle: CurrentRentedVehicle,
    private val screens: Screens,
    private val commonUi: CommonUi,
    private val settings: PersistentSettings,
    internal val buildSeries: FindBuildSeries,
) : BaseViewModel<InversPairingState>(InversPairingState()) {

    private val exceptionShownAsError = InversPairingExceptionHandler(this)

    /**
     * vin, mac and hwVersion are read from rentalState on every access, so each call uses the
     * rental current at that moment.
     */
    internal val vin: String
        get() = rentalState.currentRentedVin

    private val mac: String
        get() = rentalState.currentRentedVehicle.macAddress

    internal val hwVersion: String
        get() = rentalState.currentRentedHw

    init {
        // Mock mode is only on for IDE runs on a VIN starting with "MCK".
        val mockActive = BuildConfig.IDE_RUN && vin.startsWith("MCK")
        update(StartMockedUpdate(mockActive))
        launch {
            data.collectLatest {
                Log.info("InversPairingActivityModel data: $it")
            }
        }
        // The watchers run as children of one job. The details update is requested after they
        // have been launched.
        launch {
            launch(block = CurrentRentedVehicleHeaderWatcher(this@InversPairingActivityModel))
            launch { syncTagsFromCards() }
            launch { syncConfigurations() }
            launch(block = RentedVehicleDetailsWatcher(this@InversPairingActivityModel))
            launch(block = InversPairingStageWatcher(this@InversPairingActivityModel))
            launch { data.collectLatest(MockScanSync()) }
            logic.requestDetailsUpdate(vin, hwVersion)
        }
    }

    /**
     * The helpers of this screen change the state in the form `update { copy(...) }`.
     */
    internal fun update(change: InversPairingState.() -> InversPairingState) = update(block = change)

    /**
     * A tag with a null or blank UID is never counted as in the holder, whatever its inHolder flag
     * says.
     */
    internal fun IsaTagDto.isInHolder() = !tagUid.isNullOrBlank() && inHolder

    internal fun updateConfigurations(configs: List<VehicleConfig>) {
        update(UpdateConfigurationsUpdate(configs))
    }

    fun setVehicleData(vin: String?, plate: String?) {
        update(SetVehicleDataUpdate(plate, vin))
    }

    internal fun updateHeader(it: IsaVehicleDetailsDto) {
        update(UpdateHeaderUpdate(it))
    }

    internal fun updateTags(rfidTags: IsaKeyCardHolderDto) {
        update(UpdateTagsUpdate(rfidTags, this))
    }

    /**
     * Shows status while action runs. The busy state is cleared on success and on failure, and only
     * then is the failure rethrown so the launching handler can show it. Throwing straight out of
     * action would leave the busy status set.
     */
    private suspend fun busy(status: String, action: suspend () -> Unit) {
        update(BusyStatusUpdate(status))
        val result = tryCatching {
            action()
        }
        update(BusyClearUpdate)
        result.onFailure { error ->
            throw error
        }
    }

    private fun launchProcess(status: String, action: suspend () -> Unit) {
        // Every process is registered with autoCancel under the same "pairing" key, and its
        // failures are shown as the screen's error through exceptionShownAsError.
        autoCancel(launch(exceptionShownAsError) {
            busy(status, action)
        }, "pairing")
    }

    /**
     * Refreshes once at once when initialRefresh is true, then every 2 s while key-tag pairing
     * warns of tags left in the holder. Callers hand the job to autoCancel.
     */
    internal fun keepRefreshingHolderState(initialRefresh: Boolean = true): Job =
        launch(block = HolderStateRefresher(this, initialRefresh))

    fun unpairCloudBoxx() {
        launchProcess("Unpair...") {
            when (
                val result = logic.unpairCloudBoxx(vin)
            ) {
                // Only SUCCESS refreshes and shows the box as unpaired. Any other result is shown
                // as the error.
                SetVehicleAttributesResult.SUCCESS -> {
                    logic.refresh(vin, hwVersion)
                    update(CloudBoxxUnpairedUpdate)
                }
                else -> update(UnpairCloudBoxxResultUpdate(result))
            }
        }
    }

    fun onCloudBoxxScanBle() {
        launchProcess("Scanning...") {
            logic.collectCloudBoxxes(CloudBoxxScanResultHandler(this))
        }
    }

    fun onCloudBoxxScanQnr() {
        screens.launchForResult(Screens.Target.BarcodeCaptureQnr, 0)
    }

    fun pairCardReader() = screens.launch(Screens.Target.CardReader)

    fun onPairCloudBoxx(cloudBoxx: CloudBoxx, config: VehicleConfig?) {
        Log.warn { "onPairCloudBoxx: $cloudBoxx $config" }
        // Ignores a repeated request for the box the state already holds as pairing.
        if (data.value.pairing == cloudBoxx) {
            return
        }
        doPairCloudBoxx(cloudBoxx, config)
    }

    private fun doPairCloudBoxx(cloudBoxx: CloudBoxx, config: VehicleConfig?) {
        launchProcess("Pairing...") {
            update(CloudBoxxSetUpdate(cloudBoxx))
            val pairResult = logic.pair(cloudBoxx, config)
            if (pairResult.result == SetVehicleAttributesResult.SUCCESS) {
                Log.warn { "pairing done" }
                // Refreshes before the busy state ends, so the new pairing is loaded first.
                logic.refresh(vin, hwVersion)
            } else {
                Log.warn { "pairing failed: $pairResult" }
                update(PairErrorUpdate(this, pairResult))
            }
        }
    }

    /**
     * The when is used as a value, so it must cover every SetVehicleAttributesResult. A new result
     * needs its own message here. Only the paired-to-other-vehicle text takes additionalMessage as
     * a format argument.
     */
    internal fun CowResponse.VehicleAttributes.message() = when (result) {
        SetVehicleAttributesResult.SUCCESS -> commonUi.getString(R.string.pairing_vehicle_data_successful)
        SetVehicleAttributesResult.FAILED -> commonUi.getString(R.string.pairing_vehicle_data_error)
        SetVehicleAttributesResult.FAILED_CLOUDBOX_PAIRED_TO_OTHER_VEHICLE -> commonUi.getString(R.string.pairingResultFailedCloudboxPairedToAnotherVehicle, additionalMessage.orEmpty())
        SetVehicleAttributesResult.FAILED_CONNECTION_TO_CLOUDBOX -> commonUi.getString(R.string.pairingResultFailedToConnectToCloudbox)
        SetVehicleAttributesResult.FAILED_CONNECTION_TO_INVERS -> commonUi.getString(R.string.pairingResultFailedToConnectToInvers)
        SetVehicleAttributesResult.FAILED_MISSING_MAC_ADDRESS -> commonUi.getString(R.string.pairing_vehicle_data_bluetooth_error)
        SetVehicleAttributesResult.FAILED_MISSING_VEHICLE_CODE -> commonUi.getString(R.string.pairingResultFailedMissingVehicleCode)
        SetVehicleAttributesResult.FAILED_VEHICLE_PAIRED_TO_OTHER_CLOUDBOX -> commonUi.getString(R.string.pairingResultFailedVehiclePairedToAnotherCloudbox)
        SetVehicleAttributesResult.FAILED_WRONG_VEHICLE_CODE -> commonUi.getString(R.string.pairingResultFailedWrongVehicleCode)
        SetVehicleAttributesResult.FAILED_WRONG_VEHICLE_CODE_SERIAL_NUMBER -> commonUi.getString(R.string.pairingResultFailedVehicleCodeSerialNumber)
    }

    fun onScanAndPairCloudBoxx(qnr: String) {
        launchProcess("Scanning...", ScanAndPairCloudBoxx(qnr, this))
    }

    fun toggleMock(isOn: Boolean) {
        update(ToggleMockUpdate(isOn))
    }

    fun readAndPair(tagType: TagType) {
        launchProcess("Scanning...") {
            update(TagTypeUpdate(tagType))
            // Without a QNR nothing is read.
            val qnr = data.value.qnr ?: return@launchProcess
            var retry = 0
            var result = PairTagResult.FAILED
            // Up to three reads: retry 0, 1 and 2. A read with no UID counts as
            // FAILED_NO_TAGS_DETECTED. A successful pair ends the loop early.
            while (retry < 3) {
                val uid = logic.readTagUid(vin, qnr, mac)
                Log.info("try $retry to pair $tagType $uid")
                result = uid?.let {
                    logic.pair(tagType, hwVersion, it)
                } ?: PairTagResult.FAILED_NO_TAGS_DETECTED
                if (result == PairTagResult.SUCCESS) {
                    break
                }
                // Waits 500 ms between reads unless the InversQuickPair toggle is on.
                if (!settings[PersistentSettings.Toggle.InversQuickPair]) {
                    delay(500)
                }
                retry++
            }
            // On success the holder is polled so the new tag shows up. On failure the outcome is
            // shown as the error.
            if (result == PairTagResult.SUCCESS) {
                autoCancel(keepRefreshingHolderState(true), "refreshHolderState")
            } else {
                update(ResultNameUpdate(result))
            }
        }
    }

    fun unpair(tagType: TagType) {
        launchProcess("Unpairing...") {
            val result = logic.unpair(tagType, hwVersion)
            // A null result means the tag still showed when the wait timed out. Any other result
            // starts holder polling.
            if (result == null) {
                update(UnpairTimeoutUpdate)
            } else {
                autoCancel(keepRefreshingHolderState(true), "refreshHolderState")
            }
        }
    }

    fun selectConfiguration(config: VehicleConfig) {
        update(SelectConfigurationUpdate(config))
    }

    fun refresh() {
        launchProcess("Refreshing...") {
            logic.refresh(vin, hwVersion)
        }
    }

}
