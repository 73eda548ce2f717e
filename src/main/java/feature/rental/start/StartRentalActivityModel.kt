/*
 * Drives the start of a vehicle rental from a screen: it holds the access request and a stage in
 * observable state and tells the screen what to do through one-shot effects. After init, a PIN
 * goes to proceed, which picks a driver account and launches start. start takes one of three
 * routes: evacuation mode, Bluetooth, or the network path with one retry. Each route ends in
 * Finish, the evacuation screen or one of the cancelOnError overloads, which reset the stage and
 * show an error. onResume separately resumes a start that the rental state reports as still
 * pending, and tracks it through dispatched updates with a 20 s fallback.
 */
package feature.rental.start

import com.prironia.android.hw43ble.BluetoothTimeout
import com.prironia.android.hw43ble.BluetoothTokensRepository
import com.prironia.android.hw43ble.BluetoothTooFarAway
import com.prironia.android.hw43ble.data.BluetoothTokenUsage

import common.AppBuildConfig
import common.cow.driver.Account
import common.cow.driver.DriverState
import common.cow.error.CowAppErrorCategory
import common.cow.error.CowAppErrorDto
import common.cow.error.toFormattedString
import common.cow.rental.BluetoothTokenDto
import common.net.Connectivity
import common.rental.RentalState
import common.ux.PersistentSettings

import core.vehicleaccess.VehicleAccessProvider
import core.vehicleaccess.VehicleAccessRequest
import core.vehicles.CowVehicles

import feature.base.CowRequest
import feature.base.CowResponse
import feature.base.UiEvent
import feature.rental.R

import javax.inject.Inject

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

import lib.logging.Log
import lib.util.BaseViewModel
import lib.util.CxResult
import lib.util.DirectDispatch
import lib.util.Effects
import lib.util.flow
import lib.util.ScreenEffects
import lib.util.toSimpleString
import lib.util.tryCatching
import lib.util.ui.Message

/**
 * Background jobs are keyed by name strings such as "start", "RequestIsaSync" and the two
 * "startRentalPending" keys; the same strings are passed to cancelJob to stop them.
 */
class StartRentalActivityModel @Inject constructor(
    internal val buildConfig: AppBuildConfig,
    internal val provider: VehicleAccessProvider,
    private val vehicles: CowVehicles,
    private val settings: PersistentSettings,
    private val rentalState: RentalState,
    internal val dispatch: DirectDispatch,
    internal val tokens: BluetoothTokensRepository,
) : BaseViewModel<StartRentalActivityModel.State>(StartRentalActivityModel.State()),
    ScreenEffects<StartRentalActivityModel.Effect>,
    Effects by Effects() {

    /**
     * Starts with no request and stage START; until init stores a request, both derived flags read
     * false.
     */
    data class State(
        val request: VehicleAccessRequest? = null,
        val numberplate: String? = null,
        val vehicleOffline: Boolean = false,
        val stage: Stage = Stage.START,
        val showTestOptions: Boolean = false,
        val showInversOptions: Boolean = false,
    ) {
        /**
         * `== true` maps a missing request to false.
         */
        val useBluetooth = request?.useBluetooth == true
        val checkRssi = request?.checkRssi == true
    }

    /**
     * START means no attempt is running; STARTED means one is in flight. Back handling and
     * resetToStart depend on this.
     */
    enum class Stage { START, STARTED }

    sealed interface Effect {
        object ClearPinInput : Effect
        object Finish : Effect
        object NotifyCancel : Effect
        object NotifyPending : Effect

        /**
         * Shown only when the rental state holds two or more driver accounts.
         */
        data class PickDriverAccount(val accounts: List<Account>) : Effect

        /**
         * The second positional argument is okOnly, as in the offline case of cancelOnError.
         */
        data class ShowError(
            val message: Message,
            val okOnly: Boolean = false,
            val shouldSendReport: Boolean = true,
        ) : Effect

        data class ShowEvacuationScreen(val request: VehicleAccessRequest) : Effect
    }

    /**
     * Throws IllegalStateException when read before init has stored a request, so onResume and
     * start assume init ran first.
     */
    internal val request: VehicleAccessRequest
        get() = data.value.request ?: error("null vehicle access request")

    // hw43 vehicle without a vehicle code yet
    internal val VehicleAccessRequest.infleeting: Boolean
        get() = isHw43 && vehicleCode.isNullOrBlank()

    /**
     * The setter only edits a request already in state; with no request it changes nothing and the
     * getter keeps returning false.
     */
    var useBluetooth: Boolean
        get() = data.value.useBluetooth
        set(value) {
            update {
                it.copy(
                    request = it.request?.copy(useBluetooth = value)
                )
            }
        }

    var checkRssi: Boolean
        get() = data.value.checkRssi
        set(value) {
            update {
                it.copy(
                    request = it.request?.copy(checkRssi = value)
                )
            }
        }

    /**
     * Looks up the vehicle by VIN, which may give null, and passes it with the request to the
     * state update.
     */
    fun init(it: VehicleAccessRequest) {
        Log.info("init $it")

        val vehicle = vehicles.byVin(it.vin)
        update(block = InitStateUpdate(vehicle, it, this))

        // Bluetooth is chosen when the vehicle is unknown, offline or of unknown status, or when
        // the PreferBleRental toggle is set. For example, an online vehicle with the toggle off
        // gives false. This line must follow the update, because the setter only changes a request
        // already in state.
        useBluetooth = vehicle?.isOnline() != true || settings[PersistentSettings.Toggle.PreferBleRental]
    }

    /**
     * Evacuation-mode requests skip this check entirely. A pending start takes precedence over an
     * active rental.
     */
    fun onResume() {
        if (request.evaMode) return

        Log.info("onResume isInRental=${rentalState.isInRental} startRentalPending=${rentalState.startRentalPending}")
        if (rentalState.startRentalPending) {
            onStartRentalPending(rentalState)
        } else if (rentalState.isInRental) {
            emitScreenEffect(Effect.Finish)
        }
    }

    /**
     * The rentalState parameter is the same object as the field when called from onResume.
     */
    private fun onStartRentalPending(rentalState: RentalState) {
        Log.trackedError("onStartRentalPending")
        emitScreenEffect(Effect.NotifyPending)
        update {
            it.copy(
                stage = Stage.STARTED
            )
        }
        // Drops any collector left from an earlier resume, so repeated resumes never handle each
        // update twice.
        cancelJob("startRentalPending updates")
        autoCancel(launch {
            // Collects every StartRentUpdate until the scope ends or a later pending resume
            // replaces it, so later updates are handled as well as the first.
            dispatch.flow<CowResponse.StartRentUpdate>()
                .collect {
                    Log.info("StartRentUpdate response $it")
                    // Any update makes the 20 s fallback moot, so it is stopped before the update
                    // is handled.
                    cancelJob("startRentalPending fallback")
                    onStartRentUpdate(it)
                }
        }, "startRentalPending updates")
        autoCancel(launch {
            // fallback in case no start rent update arrives
            delay(20_000L)

            // With no update after 20 s, the rental state alone decides between success and an
            // error.
            if (rentalState.isInRental) {
                emitScreenEffect(Effect.Finish)
            } else {
                cancelOnError(Effect.ShowError(Message.text("Partial failure during pending start.")))
            }
        }, "startRentalPending fallback")
    }

    /**
     * failure is checked before error: an update carrying both is handled as an exception. An
     * update with neither counts as success, which startRental relies on for SERVICE_TRIP.
     */
    internal fun onStartRentUpdate(update: CowResponse.StartRentUpdate) {
        when {
            update.failure != null -> {
                cancelOnException(update.failure!!)
            }
            update.error != null -> {
                cancelOnError(update.error!!)
            }
            else -> {
                emitScreenEffect(Effect.Finish)
            }
        }
    }

    // A progress response of an EVA start shows the started stage.
    internal fun startRentalEvaVisibility(progress: CowResponse) = update(block = OnStartRentalPendingUpdate)

    internal fun cancelPeriodicSync() {
        cancelJob("RequestIsaSync")
    }

    /**
     * While a start is in flight, back does not close the screen; it only emits NotifyCancel.
     */
    fun onBackPressed() {
        when (data.value.stage) {
            Stage.START -> emitScreenEffect(Effect.Finish)
            Stage.STARTED -> emitScreenEffect(Effect.NotifyCancel)
        }
    }

    /**
     * Zero accounts gives an error, one account starts at once, and several accounts ask the
     * screen to choose.
     */
    fun proceed(pin: String) {
        val accounts = rentalState.driverAccounts
        when {
            accounts.isEmpty() -> onNoDriverAccount()
            accounts.size == 1 -> pickAccount(accounts.single(), pin)
            else -> emitScreenEffect(Effect.PickDriverAccount(accounts))
        }
    }

    private fun onNoDriverAccount() {
        emitScreenEffect(Effect.ClearPinInput)
        emitScreenEffect(Effect.ShowError(Message.res(R.string.rental_start_no_service_account)))
    }

    /**
     * A null account is treated as a dismissed choice: only the PIN is cleared and no start
     * begins.
     */
    fun pickAccount(it: Account?, pin: String) {
        Log.info("pickAccount $it")
        if (it == null) {
            emitScreenEffect(Effect.ClearPinInput)
            return
        }

        update {
            it.copy(
                stage = Stage.STARTED
            )
        }
        // The stage is set to STARTED before the launch, so a back press during the attempt gives
        // NotifyCancel.
        autoCancel(launch { start(it.accountId, pin) }, "start")
    }

    /**
     * Any exception from the three routes ends in cancelOnException via tryCatching's failure
     * branch. That includes the RuntimeException from startEva and a failed token lookup.
     */
    internal suspend fun start(accountId: Long, pin: String, mayRetry: Boolean = true) {
        tryCatching {
            if (request.evaMode) {
                startEva(accountId, pin)
            } else if (useBluetooth) {
                Log.info("useBluetooth infleeting=${request.infleeting}")
                // A stored SERVICE_DRIVE token for this VIN is enough to finish without contacting
                // the server.
                val token = tokens.getToken(request.vin, BluetoothTokenUsage.SERVICE_DRIVE)
                if (token != null) {
                    Log.info("reusing a valid BT token instead of start rental")
                    emitScreenEffect(Effect.Finish)
                } else {
                    // keep syncing while the rental is being started
                    autoCancel(launch {
                        // The first sync is published after 30 s, then one every 30 s, until
                        // cancelPeriodicSync cancels the job.
                        while (isActive) {
                            delay(30_000)
                            dispatch.publish(UiEvent.RequestIsaSync())
                        }
                    }, "RequestIsaSync")
                    startRental(accountId, pin)
                    // Reached only after startRental has handled its first result.
                    cancelPeriodicSync()
                }
            } else {
                Log.info("not useBluetooth")
                // The retry passes `mayRetry = false`, so there are at most two attempts.
                startWithRetry(mayRetry, accountId, pin)
            }
        }.onFailure {
            cancelOnException(it)
        }
    }

    /**
     * A stored EVA token for the VIN goes straight to the evacuation screen, without any request
     * being published.
     */
    internal suspend fun startEva(accountId: Long, pin: String) {
        val token: BluetoothTokenDto? = tokens.getToken(request.vin, BluetoothTokenUsage.EVA)
        if (token != null) {
            Log.info("startEvaMode - reuse token")
            emitScreenEffect(Effect.ShowEvacuationScreen(request))
            return
        }

        val result = coroutineScope {
            // subscribe before publishing so the response can't be missed
            val deferred = async(start = CoroutineStart.UNDISPATCHED) {
                // DirectDispatch delivers by exact class, so the two outcomes are awaited each
                // through its own flow; the first of them wins.
                merge(startEvaSuccessFlow(dispatch), startEvaFailedFlow(dispatch)).first()
            }
            dispatch.publish(CowRequest.StartEvaMode(request.vin, accountId, pin))
            // Suspends until either response arrives; no timeout is applied here.
            deferred.await()
        }
        when (result) {
            is CowResponse.StartEvaSuccess -> {
                emitScreenEffect(Effect.ShowEvacuationScreen(request))
            }
            is CowResponse.StartEvaFailed -> {
                // Failure resets the stage and shows an error derived from the returned error
                // list.
                onResetWithError(result.errors)
            }
            else -> throw RuntimeException("unexpected result: $result")
        }
    }

    /**
     * Only the first error's detail code is examined. A null list counts as not already started
     * and is shown through its toString().
     */
    private fun onResetWithError(errors: List<CowAppErrorDto>?) {
        if (errors.isEvaAlreadyStarted().not()) {
            cancelOnError(errors.toString())
        } else {
            cancelOnError(
                Effect.ShowError(
                    Message.text(
                        """
                        Evacuation mode already started
                        
                        This is a known issue if a previous driver forgot to end the evacuation mode.
                        
                        Please contact us via 'Send report' or by reaching out directly.
                    """.trimIndent()
                    ),
                    okOnly = true,
                )
            )
        }
    }

    /**
     * Whichever of the two flows emits first wins; first() then stops collecting both.
     */
    internal suspend fun startRental(accountId: Long, pin: String) {
        val start: Flow<CowResponse.StartRentUpdate> = flow {
            emit(startRentalUpdate(accountId, pin))
        }

        // the rental may also turn out to be started via a sync of the driver state
        val finishViaSync: Flow<DriverState?> = finishViaSync(dispatch)

        val result = merge(start, finishViaSync).first()
        Log.info("result $result")

        when (result) {
            is CowResponse.StartRentUpdate -> onStartRentUpdate(result)
            // A sync that shows a service trip is treated as success by routing an empty update
            // through onStartRentUpdate.
            DriverState.SERVICE_TRIP -> onStartRentUpdate(CowResponse.StartRentUpdate())
            // A sync that shows the driver idle means the start did not take effect, reported as
            // TIMEOUT.
            DriverState.IDLE -> cancelOnError(TIMEOUT)
            else -> cancelOnError(CowAppErrorDto(CowAppErrorCategory.TECHNICAL_ERROR, result.toString()))
        }
    }

    /**
     * Turns a failed result into an update whose failure field is set, so onStartRentUpdate routes
     * it to cancelOnException.
     */
    internal fun unwrap(result: CxResult<CowResponse.StartRentUpdate>): CowResponse.StartRentUpdate {
        return result.valueOrNull() ?: CowResponse.StartRentUpdate(
            failure = result.failureOrNull(),
        )
    }

    internal fun cancelOnConnectionFailed(connectionFailed: Connectivity.ConnectionFailed) {
        cancelOnError(Effect.ShowError(Message.text("$connectionFailed")))
    }

    /**
     * The two Bluetooth exceptions get fixed okOnly messages. Every other exception is logged and
     * shown in short form with reporting left enabled.
     */
    internal fun cancelOnException(exception: Throwable) {
        when (exception) {
            is BluetoothTimeout -> {
                cancelOnError(
                    Effect.ShowError(
                        Message.text(
                            """No CloudBoxx Found
                            |
                            |Make sure this is the correct vehicle and the CloudBoxx is powered properly.
                            |
                            |If the CloudBoxx was exchanged, make sure it is paired.
                            |
                            |${exception.message}
                        """.trimMargin()
                        ),
                        okOnly = true,
                    )
                )
            }
            is BluetoothTooFarAway -> {
                cancelOnError(
                    Effect.ShowError(
                        Message.text(
                            """
                            Weak Bluetooth Signal
                            
                            Please make sure you are close to the vehicle when trying to start a rental.
                        """.trimIndent()
                        ),
                        okOnly = true,
                    )
                )
            }
            else -> {
                Log.error(exception, "start rental failed: $exception")
                cancelOnError(Effect.ShowError(Message.text(exception.toSimpleString())))
            }
        }
    }

    /**
     * `when` matches the companion constants by equality, and unknown errors fall through to their
     * formatted text.
     */
    private fun cancelOnError(error: CowAppErrorDto) {
        when (error) {
            VEHICLE_OFFLINE -> {
                // Logs when an offline error arrives although Bluetooth was already selected.
                if (data.value.useBluetooth) {
                    Log.trackedError("VEHICLE_OFFLINE useBluetooth=${data.value.useBluetooth} (should always be false)")
                }

                // Switches the request to Bluetooth, so the next attempt from the screen takes the
                // Bluetooth route.
                useBluetooth = true
                cancelOnError(Effect.ShowError(Message.res(R.string.rental_start_offline), true))
            }
            VEHICLE_ALREADY_IN_USE -> {
                cancelOnError(
                    Effect.ShowError(Message.res(R.string.rental_start_already_in_use), shouldSendReport = false)
                )
            }
            USER_FAILURE -> {
                cancelOnError(Effect.ShowError(Message.res(R.string.rental_start_pin_wrong), shouldSendReport = false))
            }
            else -> {
                cancelOnError(Effect.ShowError(Message.text(error.toFormattedString())))
            }
        }
    }

    private fun cancelOnError(error: String) {
        cancelOnError(Effect.ShowError(Message.text(error)))
    }

    /**
     * Every cancelOnError overload ends here: the stage returns to START before the error effect
     * is emitted.
     */
    private fun cancelOnError(error: Effect.ShowError) {
        resetToStart()
        emitScreenEffect(error)
    }

    /**
     * After this reset, a back press finishes the screen instead of notifying a cancel.
     */
    private fun resetToStart() {
        update {
            it.copy(
                stage = Stage.START,
            )
        }
        emitScreenEffect(Effect.ClearPinInput)
    }

    /**
     * The report carries the whole state, including the request, as text.
     */
    fun sendReport() {
        dispatch.publish(UiEvent.ErrorReport(data.value.toString()))
    }

    /**
     * Fixed errors that cancelOnError compares incoming errors against; TIMEOUT is only produced
     * locally, for an idle driver state.
     */
    private companion object {
        private val VEHICLE_OFFLINE = CowAppErrorDto(
            CowAppErrorCategory.VEHICLE_FAILURE, "VEHICLE_FAILURE"
        )

        private val VEHICLE_ALREADY_IN_USE = CowAppErrorDto(
            CowAppErrorCategory.VEHICLE_FAILURE, "VEHICLE_ALREADY_IN_USE"
        )

        private val USER_FAILURE = CowAppErrorDto(
            CowAppErrorCategory.USAGE_FAILURE, "WRONG_PIN"
        )

        private val TIMEOUT = CowAppErrorDto(
            CowAppErrorCategory.TEMPORARY_FAILURE, "START RENT TIMED OUT"
        )

        private fun List<CowAppErrorDto>?.isEvaAlreadyStarted() =
            this?.firstOrNull()?.detailCode == "EVA_MODE_ALREADY_STARTED"
    }
}
