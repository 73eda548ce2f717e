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
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import lib.logging.Log
import lib.util.BaseViewModel
import lib.util.tryCatching

class InversPairingActivityModel @Inject constructor(
    private val logic: InversPairingLogic,
    private val rentalState: RentalState,
    private val currentRentedVehicle: CurrentRentedVehicle,
    private val screens: Screens,
    private val commonUi: CommonUi,
    private val settings: PersistentSettings,
    private val buildSeries: FindBuildSeries,
) : BaseViewModel<InversPairingState>(InversPairingState()) {

    private val exceptionShownAsError = CoroutineExceptionHandler { _, throwable ->
        commonUi.showError(throwable)
    }

    /**
     * vin, mac and hwVersion are read from rentalState on every access, so each call uses the
     * rental current at that moment.
     */
    private val vin: String
        get() = rentalState.currentRentedVin

    private val mac: String
        get() = rentalState.currentRentedVehicle.macAddress

    private val hwVersion: String
        get() = rentalState.currentRentedHw

    init {
        // Mock mode is only on for IDE runs on a VIN starting with "MCK".
        val mockActive = BuildConfig.IDE_RUN && vin.startsWith("MCK")
        update {
            it.copy(
                hasRfidSupport = false,
                hasMacAddress = false,
                cloudBoxx = InversPairingState.CloudBoxxAccordion(mock = mockActive)
            )
        }
        launch {
            data.collectLatest {
                Log.info("InversPairingActivityModel data: $it")
            }
        }
        // The observers run as children of one job. The details update is requested after they
        // have been launched.
        launch {
            launch {
                logic.observeVehicleDetails(vin).collect { vehicleDetails ->
                    updateHeader(vehicleDetails)
                }
            }
            launch {
                logic.observeTags(hwVersion).collect { rfidTags ->
                    updateTags(rfidTags)
                }
            }
            launch {
                logic.observeConfigurations(hwVersion).collect { configurations ->
                    Log.info("InversPairingActivityModel configurations: ${configurations.size}")
                    updateConfigurations(configurations)
                }
            }
            launch {
                logic.observeRentalState()
                    .collectLatest { state ->
                        Log.info("model: observe rental state: $state")
                        update { it.copy(rentalState = state) }
                    }
            }
            launch {
                logic.observeCloudBoxxes(hwVersion).collect { cloudboxxes ->
                    update {
                        // pairedVin comes from the paired device, not from this rental's vin.
                        val pairedVin = cloudboxxes?.paired
                        it.copy(
                            cloudBoxx = it.cloudBoxx?.copy(
                                isaDevices = cloudboxxes,
                                paired = pairedVin,
                                vin = vin,
                                pairedVin = pairedVin?.vin,
                                loading = false,
                            ),
                        )
                    }
                }
            }
            logic.requestDetailsUpdate(vin, hwVersion)
        }
    }

    /**
     * A tag with a null or blank UID is never counted as in the holder, whatever its inHolder flag
     * says.
     */
    private fun IsaTagDto.isInHolder() = !tagUid.isNullOrBlank() && inHolder

    /**
     * The first configuration becomes the selected config and the rest become the alternatives. An
     * empty list sets configurations to null and leaves no selected config.
     */
    private fun updateConfigurations(configs: List<VehicleConfig>) {
        update {
            val first = configs.firstOrNull()
            it.copy(
                configurations = configs.takeIf { it.isNotEmpty() },
                cloudBoxx = it.cloudBoxx?.copy(
                    config = first,
                    configs = configs.filterNot { it == first }
                )
            )
        }
    }

    /**
     * The VIN goes into codeSerialNumber and the plate into codeNumber.
     */
    fun setVehicleData(vin: String?, plate: String?) {
        update {
            it.copy(
                cloudBoxx = it.cloudBoxx?.copy(
                    codeSerialNumber = vin,
                    codeNumber = plate,
                )
            )
        }
    }

    private fun updateHeader(it: IsaVehicleDetailsDto?) {
        update { state ->
            state.copy(header = it)
        }
    }

    /**
     * A null holder means tags are still loading. The holder counts as connected only when it
     * reports a recorderUid.
     */
    private fun updateTags(rfidTags: IsaKeyCardHolderDto?) {
        // Like the other cloudBoxx and rfid updates, this does nothing while that part of the
        // state is null.
        update {
            it.copy(
                rfid = it.rfid?.copy(
                    loading = rfidTags == null,
                    holder = rfidTags,
                    holderConnected = rfidTags?.recorderUid != null,
                    tagsInHolder = rfidTags?.tags?.filter { tag -> tag.isInHolder() },
                )
            )
        }
    }

    /**
     * Shows status while action runs. busyStatus is cleared on success and on failure, and only
     * then is the failure rethrown so the launching handler can show it. Throwing straight out of
     * action would leave the busy status set.
     */
    private suspend fun busy(status: String, action: suspend () -> Unit) {
        update {
            it.copy(busyStatus = status)
        }
        val result = tryCatching {
            action()
        }
        update {
            it.copy(busyStatus = null)
        }
        result.onFailure { error ->
            throw error
        }
    }

    private fun launchProcess(status: String, action: suspend () -> Unit) {
        // Every process is registered with autoCancel under the same "pairing" key, and its
        // failures reach commonUi.showError through exceptionShownAsError.
        autoCancel(launch(exceptionShownAsError) {
            busy(status, action)
        }, "pairing")
    }

    /**
     * Refreshes once at once when initialRefresh is true, then every
     * HOLDER_REFRESH_INTERVAL_MILLIS (2 s). The loop never ends by itself, so callers hand the job
     * to autoCancel.
     */
    private fun keepRefreshingHolderState(initialRefresh: Boolean = true): Job =
        launch {
            if (initialRefresh) {
                logic.refresh(vin, hwVersion)
            }
            // polls the holder until the job is cancelled
            while (true) {
                delay(HOLDER_REFRESH_INTERVAL_MILLIS)
                logic.refresh(vin, hwVersion)
            }
        }

    fun unpairCloudBoxx() {
        launchProcess("Unpair...") {
            when (
                val result = logic.unpairCloudBoxx(vin)
            ) {
                // Only SUCCESS refreshes. Any other result is shown as text in status.
                SetVehicleAttributesResult.SUCCESS -> {
                    logic.refresh(vin, hwVersion)
                    update { it.copy(
                        cloudBoxx = it.cloudBoxx?.copy(
                            loading = false,
                            unpairing = false,
                            status = null,
                            result = null,
                        )
                    ) }
                }
                else -> {
                    update {
                        it.copy(
                            cloudBoxx = it.cloudBoxx?.copy(
                                loading = false,
                                unpairing = false,
                                status = "Unpair CloudBoxx: $result",
                                result = null,
                            )
                        )
                    }
                }
            }
        }
    }

    fun onCloudBoxxScanBle() {
        launchProcess("Scanning...") {
            logic.collectCloudBoxxes { found ->
                update {
                    it.copy(
                        cloudBoxx = it.cloudBoxx?.copy(
                            loading = false,
                            scanned = found,
                        )
                    )
                }
            }
        }
    }

    fun onCloudBoxxScanQnr() {
        screens.launchForResult(Screens.Target.BarcodeCaptureQnr, 0)
    }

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
            update {
                it.copy(
                    cloudBoxx = it.cloudBoxx?.copy(
                        loading = true,
                        pairing = true,
                        result = null,
                        status = "Pairing '${cloudBoxx.label ?: cloudBoxx.name}'",
                        paired = null,
                        pairedVin = null,
                    )
                )
            }
            val pairResult = logic.pair(cloudBoxx, config)
            if (pairResult.result == SetVehicleAttributesResult.SUCCESS) {
                Log.warn { "pairing done" }
                // Refreshes before clearing the flags, so the new pairing is loaded before loading
                // ends.
                logic.refresh(vin, hwVersion)
                update {
                    it.copy(
                        cloudBoxx = it.cloudBoxx?.copy(
                            loading = false,
                            pairing = false,
                            result = null,
                            status = null,
                        )
                    )
                }
            } else {
                Log.warn { "pairing failed: $pairResult" }
                update {
                    it.copy(
                        cloudBoxx = it.cloudBoxx?.copy(
                            loading = false,
                            pairing = false,
                            result = pairResult.result,
                            status = pairResult.message(),
                        )
                    )
                }
            }
        }
    }

    /**
     * The when is used as a value, so it must cover every SetVehicleAttributesResult. A new result
     * needs its own message here. Only the paired-to-other-vehicle text takes additionalMessage as
     * a format argument.
     */
    private fun CowResponse.VehicleAttributes.message() = when (result) {
        SetVehicleAttributesResult.SUCCESS -> commonUi.getString(R.string.pairing_vehicle_data_successful)
        SetVehicleAttributesResult.FAILED -> commonUi.getString(R.string.pairing_vehicle_data_error)
        SetVehicleAttributesResult.FAILED_CLOUDBOX_PAIRED_TO_OTHER_VEHICLE -> commonUi.getString(R.string.pairingResultFailedCloudboxPairedToAnotherVehicle, additionalMessage)
        SetVehicleAttributesResult.FAILED_CONNECTION_TO_CLOUDBOX -> commonUi.getString(R.string.pairingResultFailedToConnectToCloudbox)
        SetVehicleAttributesResult.FAILED_CONNECTION_TO_INVERS -> commonUi.getString(R.string.pairingResultFailedToConnectToInvers)
        SetVehicleAttributesResult.FAILED_MISSING_MAC_ADDRESS -> commonUi.getString(R.string.pairing_vehicle_data_bluetooth_error)
        SetVehicleAttributesResult.FAILED_MISSING_VEHICLE_CODE -> commonUi.getString(R.string.pairingResultFailedMissingVehicleCode)
        SetVehicleAttributesResult.FAILED_VEHICLE_PAIRED_TO_OTHER_CLOUDBOX -> commonUi.getString(R.string.pairingResultFailedVehiclePairedToAnotherCloudbox)
        SetVehicleAttributesResult.FAILED_WRONG_VEHICLE_CODE -> commonUi.getString(R.string.pairingResultFailedWrongVehicleCode)
        SetVehicleAttributesResult.FAILED_WRONG_VEHICLE_CODE_SERIAL_NUMBER -> commonUi.getString(R.string.pairingResultFailedVehicleCodeSerialNumber)
    }

    fun onScanAndPairCloudBoxx(qnr: String) {
        launchProcess("Scanning...") {
            val cloudBoxx = logic.scanAndPairCloudBoxx(qnr, vin, hwVersion)
            Log.info("onScanAndPairCloudBoxx done: $cloudBoxx")
            Log.warn { "onPairCloudBoxx, scanFor : $cloudBoxx vin$vin" }
            // Null means no CloudBoxx was found for the QNR, so only the scanning flags are reset.
            when (cloudBoxx) {
                null -> {
                    update {
                        it.copy(
                            cloudBoxx = it.cloudBoxx?.copy(
                                loading = false,
                                scanning = false,
                                result = null,
                                status = null,
                            )
                        )
                    }
                }
                else -> {
                    // Pairs with the configuration selected in the current state, which may be
                    // null.
                    val pairResult = logic.pair(cloudBoxx, data.value.cloudBoxx?.config)
                    if (pairResult.result == SetVehicleAttributesResult.SUCCESS) {
                        logic.refresh(vin, hwVersion)
                    }
                    // The outcome goes into message, not status as in doPairCloudBoxx.
                    update {
                        it.copy(
                            cloudBoxx = it.cloudBoxx?.copy(
                                loading = false,
                                scanning = false,
                                result = pairResult.result,
                                message = pairResult.message(),
                            )
                        )
                    }
                }
            }
        }
    }

    fun toggleMock(isOn: Boolean) {
        update {
            it.copy(
                cloudBoxx = it.cloudBoxx?.copy(
                    mock = isOn
                )
            )
        }
    }

    fun readAndPair(tagType: TagType) {
        launchProcess("Scanning...") {
            update {
                it.copy(
                    rfid = it.rfid?.copy(
                        holderLoading = true,
                        holderError = null,
                        pairingTagType = tagType,
                        pairing = true,
                        pairingResult = null
                    )
                )
            }
            // Without a QNR nothing is read, and the state set above stays as it is.
            val qnr = data.value.qnr ?: return@launchProcess
            var retry = 0
            var result = run {
                PairTagResult.FAILED
            }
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
            // written straight into the rfid state.
            if (result == PairTagResult.SUCCESS) {
                autoCancel(keepRefreshingHolderState(true), "refreshHolderState")
            } else {
                update {
                    it.copy(
                        rfid = it.rfid?.copy(
                            holderLoading = false,
                            rfidQuickAction = false,
                            pairingResult = result,
                            pairingTagType = null
                        )
                    )
                }
            }
        }
    }

    fun unpair(tagType: TagType) {
        launchProcess("Unpairing...") {
            val result = logic.unpair(tagType, hwVersion)
            // A null result only ends holder loading. Any other result starts holder polling.
            if (result == null) {
                update {
                    it.copy(
                        rfid = it.rfid?.copy(
                            holderLoading = false,
                        )
                    )
                }
            } else {
                autoCancel(keepRefreshingHolderState(true), "refreshHolderState")
            }
        }
    }

    fun selectConfiguration(config: VehicleConfig) {
        update {
            it.copy(
                cloudBoxx = it.cloudBoxx?.copy(
                    config = config
                )
            )
        }
    }

    fun refresh() {
        launchProcess("Refreshing...") {
            logic.refresh(vin, hwVersion)
        }
    }

    private companion object {
        const val HOLDER_REFRESH_INTERVAL_MILLIS = 2_000L
    }

}
