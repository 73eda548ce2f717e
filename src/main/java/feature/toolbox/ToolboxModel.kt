/*
 * Backs a vehicle toolbox screen by merging four streams into one ToolboxState: vehicle details,
 * the vehicle found for the target VIN, the rented vehicle and the EVA mode flag. After every
 * merged value it recomputes which actions to offer. The caller sets the target VIN through
 * init(vin), and until then the VIN-driven streams run against the flow's initial value. Taps
 * arrive through on(), which either emits a screen effect or runs a remote call through
 * launchSafely, moving the state through busy and then idle or error. A second collector clears
 * status and error five seconds after the state becomes non-busy.
 */
package feature.toolbox

import common.cow.misc.GenericEventResult
import common.cow.misc.IsaVehicleDto
import common.cow.vehicle.IsaVehicleDetailsDto
import common.cow.vehicle.Vehicle
import common.data.PersistentBlackboard
import common.rental.RentalState
import common.ux.PersistentSettings
import common.ux.Screens
import core.vehicles.CowVehicles
import feature.base.SetVehicleAttributesResult
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import lib.logging.Log
import lib.util.BaseViewModel
import lib.util.Effects
import lib.util.ScreenEffects
import lib.util.ui.Message

class ToolboxModel @Inject constructor(
    blackboard: PersistentBlackboard,
    settings: PersistentSettings,
    private val rentalState: RentalState,
    private val vehicles: CowVehicles,
    private val logic: ToolboxLogic
) : BaseViewModel<ToolboxState>(ToolboxState()), Effects by Effects(), ScreenEffects<ToolboxEffect> {

    val state = data

    /**
     * Both flags are read once, when the model is constructed, so later changes to the blackboard
     * or settings do not affect the offered actions for this instance.
     */
    private val isDigitalChargingLocation =
        blackboard.get(PersistentBlackboard.Key.DigitalChargingEnabledLocation) == true
    private val hideUnpairCloudBoxx = settings.get(PersistentSettings.Toggle.HideInversUnpair)

    private fun getCanUnpairCloudBoxx(toolboxState: ToolboxState): Boolean {
        val isCloudboxxPaired = toolboxState.isPaired
        // All three conditions must hold: one of rental, workshop or out of service, plus invers,
        // plus paired. For example, a paired invers vehicle in the workshop qualifies, but the
        // same vehicle unpaired does not.
        return (toolboxState.inRental || toolboxState.inWorkshop || toolboxState.outOfService) && toolboxState.isInvers && isCloudboxxPaired
    }

    /**
     * Each action maps to a predicate over the current state, and updateActions keeps the actions
     * whose predicate is true. For example, an invers vehicle that is not in EVA mode and not
     * rented gets INVERS_START_EVA but not PAIRING or either EVA-end entry.
     */
    private val actions = mapOf<ToolboxAction, (ToolboxState) -> Boolean>(
        // invers
        ToolboxAction.INVERS_SHOW_EVA to { it.isInvers && it.inEvaMode },
        ToolboxAction.INVERS_START_EVA to { it.isInvers && !it.inEvaMode && !it.inRental },
        ToolboxAction.INVERS_END_EVA to { it.isInvers && it.inEvaMode },
        // digital charging
        ToolboxAction.DIGITAL_CHARGING_START to { isDigitalChargingLocation && it.inRental && !it.isCharging },
        ToolboxAction.DIGITAL_CHARGING_END to { isDigitalChargingLocation && it.inRental && it.isCharging },
        // digital fuelling
        ToolboxAction.DIGITAL_FUELLING to { it.inRental },
        ToolboxAction.DIGITAL_FUELLING_Q8 to { it.inRental },
        // pairing
        ToolboxAction.PAIRING to { it.inRental },
        ToolboxAction.INVERS_UNPAIR_CLOUDBOXX to { !hideUnpairCloudBoxx && getCanUnpairCloudBoxx(it) },
    )

    /**
     * Being a StateFlow, it ignores an assignment equal to the current value, so calling init
     * again with the same VIN does not restart the lookups.
     */
    private val targetVin = MutableStateFlow("")


    init {
        launch {
            // The merged values are told apart only by their runtime type in the when below, with
            // a Boolean meaning EVA mode. transformLatest cancels the previous VIN's subscriptions
            // whenever the VIN changes.
            merge(
                logic.observeDetails().distinctUntilChanged(),
                targetVin.transformLatest<String, IsaVehicleDto?> { emitAll(vehicles.findByVin(it)) },
                rentalState.rentedVehicle().distinctUntilChanged(),
                targetVin.transformLatest { emitAll(logic.observeEvaMode(it)) }
            ).collect {
                update { old ->
                    when (it) {
                        is IsaVehicleDetailsDto -> old.copy(details = it)
                        is IsaVehicleDto -> old.copy(vehicle = it)
                        is Vehicle -> old.copy(rented = it)
                        is Boolean -> old.copy(inEvaMode = it)
                        else -> old
                    }
                }

                // This runs after each state change, so the offered actions always match the
                // newest merged value.
                updateActions()

                // Each vehicle found for the VIN triggers a details request using that vehicle's
                // VIN and hardware version.
                if (it is IsaVehicleDto) logic.requestDetails(it.vin, it.hardwareVersion)
            }
        }

        autoHideStatusDelayed()
    }

    private fun autoHideStatusDelayed(): Job = launch {
        // collectLatest cancels the pending delay on every new state, so the five seconds restart
        // whenever the state changes. Clearing status and error produces a state that fails the
        // check, which ends the cycle.
        data.collectLatest {
            if (!it.busy && (it.status != null || it.error != null)) {
                delay(5.seconds)
                update { it.copy(status = null, error = null) }
            }
        }
    }

    private fun updateActions() {
        // The filter runs inside update, so the predicates see the same snapshot that is written
        // back.
        update { current ->
            current.copy(actions = actions.filterValues { it(current) }.keys.toMutableList())
        }
    }

    fun init(vin: String?) {
        // A null VIN is only logged, and targetVin keeps whatever value it already had.
        if(vin != null) {
            targetVin.value = vin
        } else {
            Log.error("null vin")
        }
    }

    fun on(action: ToolboxAction) {
        // Vehicle fields are read from the current state at the moment of the tap, and fall back
        // to empty strings if no vehicle has loaded yet.
        when (action) {
            ToolboxAction.DIGITAL_CHARGING_START -> {
                emitScreenEffect(ToolboxEffect.Launch(Screens.Target.DigitalCharging(vin)))
            }
            ToolboxAction.DIGITAL_CHARGING_END -> {
                emitScreenEffect(ToolboxEffect.ShowEndCharging)
            }
            ToolboxAction.DIGITAL_FUELLING -> {
                emitScreenEffect(
                    ToolboxEffect.Launch(
                        Screens.Target.DigitalFueling(
                            vin,
                            hwVersion,
                            Screens.Target.DigitalFueling.Type.Shell
                        )
                    )
                )
            }
            ToolboxAction.DIGITAL_FUELLING_Q8 -> {
                emitScreenEffect(
                    ToolboxEffect.Launch(
                        Screens.Target.DigitalFueling(
                            vin,
                            hwVersion,
                            Screens.Target.DigitalFueling.Type.Q8
                        )
                    )
                )
            }
            ToolboxAction.INVERS_END_EVA -> {
                onEndEvaMode()
            }
            ToolboxAction.INVERS_SHOW_EVA -> {
                emitScreenEffect(ToolboxEffect.Launch(Screens.Target.EvaMode(vin, qnr, macAddress)))
            }
            ToolboxAction.INVERS_START_EVA -> {
                emitScreenEffect(ToolboxEffect.Launch(Screens.Target.StartRental(spec, true)))
            }
            ToolboxAction.PAIRING -> {
                emitScreenEffect(ToolboxEffect.Launch(Screens.Target.PairTag))
            }
            ToolboxAction.INVERS_UNPAIR_CLOUDBOXX -> {
                emitScreenEffect(ToolboxEffect.ConfirmUnpair)
            }
        }
    }

    /**
     * autoIdle is false because both branches set the final idle or error message themselves.
     */
    private fun onPositionUpdate() = launchSafely(R.string.forcePositionUpdateInProgress, false) {
        val result = logic.forcePositionUpdate(vin, hwVersion)
        if (result == GenericEventResult.SUCCESS) {
            showIdle(Message.res(R.string.forcePositionUpdateSuccessful))
        } else {
            showError(Message.res(R.string.forcePositionUpdateFailed))
        }
    }

    /**
     * With the default autoIdle, the state returns to idle with no status once endEvaMode returns.
     */
    private fun onEndEvaMode() = launchSafely(R.string.menu_end_eva_mode) {
        logic.endEvaMode(vin)
    }

    fun unpairCloudBoxx() = launchSafely(R.string.toast_unpair_cloudbox, false) {
        val result = logic.unpairCloudboxx(vin)

        // A null result is shown as a timeout. Any result other than SUCCESS is passed into the
        // failure message as a format argument.
        when (result) {
            null -> showError(Message.res(R.string.toolbox_unpair_cloudboxx_timed_out))
            SetVehicleAttributesResult.SUCCESS -> showIdle(Message.res(R.string.toolbox_cloudboxx_unpaired))
            else -> showError(Message.res(R.string.toolbox_unpair_cloudboxx_failed, result))
        }
    }

    /**
     * Launch a coroutine with a default exception handler and switch between following states:
     *
     * 1. busy(status)
     * 2. [action]
     * 3. idle(), if [autoIdle]
     */
    private fun launchSafely(busy: Int, autoIdle: Boolean = true, action: suspend () -> Unit) {
        // State changes are emitted as lambdas and run in collect. catch turns an exception from
        // the action into an error state. The context handler reports exceptions that escape the
        // flow. When autoIdle is false, the action must set the final state itself, otherwise busy
        // stays true and the auto-hide never clears the status.
        launch(exceptionShownAsError) {
            flow<() -> Unit> {
                emit { showBusy(busy) }
                action()
                if (autoIdle) emit { showIdle() }
            }.catch {
                emit {
                    showError(it)
                }
            }.collect {
                it()
            }
        }
    }

    private fun showBusy(status: Int) {
        update {
            it.copy(error = null, status = Message.res(status), busy = true)
        }
    }

    private fun showIdle(status: Message? = null) {
        update { it.copy(error = null, status = status, busy = false) }
    }

    private fun showError(message: Message) {
        update { it.copy(error = message, status = null, busy = false) }
    }

    private fun showError(text: String) {
        showError(Message.text(text))
    }

    private fun showError(throwable: Throwable) {
        Log.error(throwable)
        // If the message is null or blank, the exception's simple class name is shown instead.
        val error = throwable.message.takeUnless { it.isNullOrBlank() } ?: throwable.javaClass.simpleName
        showError(Message.text(error))
    }

    /**
     * This property is initialized after the init block, so launchSafely must not be called during
     * construction, or the launch would receive it uninitialized.
     */
    private val exceptionShownAsError = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            showError(exception)
        }
    }

    /**
     * These getters re-read the current state on every access rather than caching it.
     */
    private val vin get() = data.value.vehicle?.vin.orEmpty()
    private val hwVersion get() = data.value.vehicle?.hardwareVersion.orEmpty()
    private val qnr get() = data.value.vehicle?.vehicleCode.orEmpty()
    private val macAddress get() = data.value.vehicle?.macAddress.orEmpty()
    private val spec get() = Screens.VehicleSpec(vin, qnr, hwVersion, macAddress)
}
