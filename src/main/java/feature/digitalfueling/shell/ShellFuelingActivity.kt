/*
 * Runs a three-step fueling flow: pick a station, enter a pump number, then fuel. View callbacks
 * pass user actions to ShellFuelingModel. The model's state stream drives updateViews, which shows
 * only the panel for the current step. The model's effects either close the screen or open the
 * result screen. On first creation the model starts from the "state" intent extra; after
 * recreation it restores from the bundle it wrote in onSaveInstanceState.
 */
package feature.digitalfueling.shell

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.prironia.android.designsystem.view.viewBinding
import common.cow.digitalfueling.shell.DigitalFuelingRestoredState
import dagger.hilt.android.AndroidEntryPoint
import feature.base.LeaveOnIdle
import feature.base.hideKeyboard
import feature.digitalfueling.R
import feature.digitalfueling.databinding.ActivityDigitalFuelingBinding
import feature.digitalfueling.shell.map.GasStationMapActivity
import feature.digitalfueling.shell.model.ErrorCode
import feature.digitalfueling.shell.model.message
import feature.digitalfueling.shell.model.title
import lib.logging.Log
import lib.presentation.enabled
import lib.presentation.onTap
import lib.util.observeScreenEffects
import lib.util.ui.Dialogs
import lib.util.ui.Message
import javax.inject.Inject

@AndroidEntryPoint
class ShellFuelingActivity : Hilt_ShellFuelingActivity(), LeaveOnIdle {

    @Inject
    lateinit var dialogs: Dialogs

    private val binding by viewBinding(ActivityDigitalFuelingBinding::inflate)
    private val model: ShellFuelingModel by viewModels()

    /**
     * Read from the launching intent on each access; it is null when start() was given no state.
     */
    private val initialState: DigitalFuelingRestoredState?
        get() = intent.getParcelableExtra("state")

    /**
     * Only a Picked result changes the model; cancel, return-to-list and a null result leave the
     * flow where it is.
     */
    private fun pickStationFromMap(result: GasStationMapActivity.Contract.Result?) {
        when (result) {
            is GasStationMapActivity.Contract.Result.Picked -> model.selectFromMap(result.stationId)
            is GasStationMapActivity.Contract.Result.Cancelled -> Unit // nothing to do because the map was cancelled
            is GasStationMapActivity.Contract.Result.ReturnToList -> Unit // nothing to do, stay on the list
            null -> Unit
        }
    }

    /**
     * Registered as a field initializer, so registration happens before the activity reaches
     * STARTED, as the Activity Result API requires.
     */
    private val pickStationFromMap = registerForActivityResult(
        GasStationMapActivity.Contract()
    ) { pickStationFromMap(it) }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The model writes its own entries into the bundle, and restore() in onCreate reads them
        // back.
        model.store(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindToolbar()
        bindViews()

        // A fresh launch applies the intent state; a recreated activity takes the saved bundle
        // instead, so the intent state is not applied a second time.
        if (savedInstanceState == null) model.init(initialState) else model.restore(savedInstanceState)
        model.observeScreenEffects(this, ::handleEffect)
        model.observe(this, ::updateViews)
    }

    private fun bindToolbar() {
        setSupportActionBar(binding.appbar.toolbar)
        supportActionBar?.title = getString(R.string.digital_fueling_title)
    }

    private fun bindViews() {
        // The indicator has three slots; updateViews later moves it using the step ordinal.
        binding.stepCountView.setSteps(3)
        binding.stepCountView.setCurrentStep(1)

        binding.pickOnMap.onTap {
            pickStationFromMap.launch("Shell Digital Fueling")
        }

        binding.selectStation.onRefresh = {
            model.refreshGasStations()
        }

        binding.selectStation.onItemClicked = {
            model.selectFromList(it)
        }

        binding.enterPumpNumber.onPumpSelected = { station, pumpId ->
            hideKeyboard()
            model.startFueling(station, pumpId)
        }

        binding.fueling.onCancel = {
            model.stopFueling()
        }

        binding.fueling.onFakeOption = {
            model.onFakeResult(it)
        }

        binding.fueling.onFinalize = {
            model.finalizeTransaction()
        }
    }

    private fun handleEffect(effect: ShellFuelingEffect) {
        when (effect) {
            is ShellFuelingEffect.Finish -> finish()
            is ShellFuelingEffect.ShowResult -> {
                // The activity finishes right after starting the result screen, so going back from
                // the result does not return to this flow.
                startActivity(ShellFuelingResultActivity.start(this, effect.result))
                finish()
            }
        }
    }

    private val ShellFuelingState.showSelection: Boolean
        get() = step == ShellFuelingStep.STEP_1_SELECT_STATION

    private val ShellFuelingState.showPumpEntry: Boolean
        get() = step == ShellFuelingStep.STEP_2_ENTER_PUMP_NUMBER

    private val ShellFuelingState.showFueling: Boolean
        get() = step == ShellFuelingStep.STEP_3_FUELING

    private fun updateViews(state: ShellFuelingState) {
        // The up arrow is hidden only on the fueling step; the back key still reaches the model
        // through onBackPressed.
        supportActionBar?.setDisplayHomeAsUpEnabled(state.step != ShellFuelingStep.STEP_3_FUELING)

        if (state.step != ShellFuelingStep.STEP_2_ENTER_PUMP_NUMBER) {
            hideKeyboard()
        }

        // While loading, every step panel is hidden and only the loading view shows.
        binding.loading.isVisible = state.loading
        binding.pickOnMap.isVisible = state.showSelection && !state.loading
        binding.pickOnMap.enabled = state.stations.isNotEmpty()
        binding.selectStation.isVisible = state.showSelection && !state.loading
        binding.enterPumpNumber.isVisible = state.showPumpEntry && !state.loading
        binding.fueling.isVisible = state.showFueling && !state.loading

        // Relies on the step enum being declared in flow order, e.g. STEP_2_ENTER_PUMP_NUMBER has
        // ordinal 1, which gives indicator step 2.
        binding.stepCountView.setCurrentStep(state.step.ordinal + 1)

        binding.selectStation.updateState(state.stations)
        // selected and fueling are pushed only when non-null, so otherwise those views keep their
        // previous content.
        state.selected?.let {
            binding.enterPumpNumber.updateState(it)
        }

        state.fueling?.let {
            binding.fueling.updateState(it)
        }

        state.error?.let {
            updateError(it)
        }
    }

    private fun ErrorCode.getTitle(): String? = title()?.let { getString(it) }

    private fun ErrorCode.getMessage(): String? = message()?.let { getString(it) }

    private fun updateError(fuelingError: ShellFuelingError) {
        val code = fuelingError.dto.code
        // Looks up the server code among the known ErrorCode values; an unknown or null code gives
        // null.
        val errorCode = ErrorCode.values().find { it.code == code }

        // Title fallback: a known code with a title resource gives that string; an unknown code
        // such as "E42" is shown as-is; a null code gives the generic base error text.
        val title = errorCode?.getTitle() ?: code ?: getString(R.string.base_error)
        // Null parts are dropped, and each remaining part goes on its own line.
        val message = listOfNotNull(errorCode?.getMessage(), fuelingError.dto.key, fuelingError.dto.message).joinToString("\n")

        Log.error("$errorCode $title $message")

        dialogs.alert(
                Dialogs.Spec.Alert(
                    context = this,
                    message = Message.text(message),
                    title = Message.text(title),
                    positive = Message.res(if (fuelingError.retryAsPositive) R.string.isa_retry else R.string.action_ok),
                    negative = if (fuelingError.cancel != CancelMode.NoCancel) Message.res(R.string.global_cancel) else null,
                    neutral = Message.res(R.string.action_send_report),
                    cancellable = false
                )
            ) { choice ->
                if (choice == Dialogs.Choice.POSITIVE) {
                    // Reached by the positive button whether it is labelled retry or OK.
                    model.onErrorOk()
                }
                if (choice == Dialogs.Choice.NEGATIVE) {
                    // The Cancel button exists only when the cancel mode is not NoCancel, and that
                    // mode is passed on here.
                    model.onErrorCancel(fuelingError.cancel)
                }
                if (choice == Dialogs.Choice.NEUTRAL) {
                    model.sendReport()
                }
            }.autoDismiss("error")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up button is handled exactly like the back key.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // super is not called, so the back key never finishes the activity directly; the model
        // decides, for example by emitting a Finish effect.
        model.onBackPressed()
    }

    companion object {
        /**
         * Uses the same "state" extra key that initialState reads.
         */
        fun start(context: Context, state: DigitalFuelingRestoredState?) =
            Intent(context, ShellFuelingActivity::class.java)
                .putExtra("state", state)
    }
}
