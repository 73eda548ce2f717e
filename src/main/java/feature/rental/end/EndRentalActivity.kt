/*
 * Runs the end-rental screen. Input from the spinners, the comment field, taps and the Bluetooth
 * checkbox goes to EndRentalViewModel, and each state it emits is drawn by update, which switches
 * between the input step and the busy execute step. One-off effects from the model (errors, a
 * cancel notice, finishing, opening the success screen) arrive through handle. A Compose view
 * hosts the VCS dialog from the same state flow, and a separate coroutine shows or hides that
 * view. On each resume the screen subscribes to the rental state, closes itself when no rental is
 * running and passes the rented vehicle's details to the model.
 */
package feature.rental.end

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.prironia.android.designsystem.view.viewBindings
import common.misc.ErrorMessages
import common.misc.ImageLoader
import common.rental.RentalState
import common.ux.Screens
import core.compose.IsaTheme
import dagger.hilt.android.AndroidEntryPoint
import feature.base.hideKeyboard
import feature.base.showKeyboard
import feature.rental.R
import feature.rental.databinding.EndRentalActivityBinding
import feature.rental.end.success.EndRentSuccessActivity
import feature.rental.end.vcs.MobileVCSDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import lib.logging.Log
import lib.presentation.enabled
import lib.presentation.image
import lib.presentation.input
import lib.presentation.onCheckChanged
import lib.presentation.onTap
import lib.presentation.recycler
import lib.presentation.setColorFilterResource
import lib.presentation.setTextOnce
import lib.presentation.showing
import lib.presentation.spinner
import lib.presentation.text
import lib.presentation.view
import lib.presentation.visible
import lib.util.observeScreenEffects
import lib.util.ui.Dialogs
import lib.util.ui.Message
import javax.inject.Inject

/**
 * Hilt fills the injected fields below, and they can be used once super.onCreate has returned.
 */
@AndroidEntryPoint
class EndRentalActivity : Hilt_EndRentalActivity() {

    @Inject
    lateinit var dialogs: Dialogs

    @Inject
    lateinit var errorMessages: ErrorMessages

    @Inject
    lateinit var images: ImageLoader

    @Inject
    internal lateinit var rentalState: RentalState

    @Inject
    lateinit var screens: Screens

    private val binding by viewBindings<EndRentalActivityBinding>()
    private val model: EndRentalViewModel by viewModels()

    /**
     * Views, listeners and the Compose host are set up before the observers are attached, so the
     * first state that update draws finds the spinner row binders and the input callbacks already
     * in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        bindToolbar()
        bindViews()
        setupVcsCompose()

        model.observeScreenEffects(this, ::handle)
        model.observe(this, ::update)
    }

    override fun onResume() {
        super.onResume()

        // Subscribing here rather than in onCreate checks the rental again each time the screen
        // comes back to the foreground.
        onRentalUpdate()
    }

    /**
     * The when is used as an expression with no else, so every EndRentalEffect subtype needs a
     * branch here.
     */
    private fun handle(effect: EndRentalEffect) = when (effect) {
        is EndRentalEffect.ConfirmCancel -> confirmCancel()
        is EndRentalEffect.Finish -> finishAfterTransition()
        is EndRentalEffect.ShowError -> errorMessages.show(this, effect.errors).autoDismiss("ShowError")
        is EndRentalEffect.ShowSuccess -> {
            // The success screen gets the chosen target state's name, or null when none is chosen,
            // plus the VIN; finish removes this screen so going back does not return to it.
            startActivity(EndRentSuccessActivity.start(this, effect.targetState?.name, effect.vin))
            finish()
        }
    }

    /**
     * Shows an alert with only an OK button and an empty handler, so dismissing it leaves the
     * screen unchanged.
     */
    private fun confirmCancel() {
        dialogs.alert(Dialogs.Spec.Alert(
            context = this,
            message = Message.res(R.string.end_rental_cancel_unsupported),
            positive = Message.res(R.string.action_ok)
        )) { }
            .autoDismiss("ConfirmFinish")
    }

    private fun bindToolbar() {
        setSupportActionBar(binding.appbar.toolbar)
        supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setTitle(R.string.end_rental_title)
        }
    }

    private fun bindViews() {
        // These calls only set how each spinner row is drawn; the item lists and the selection are
        // supplied on every state by update.
        binding.spinner(R.id.end_rental_target_state, R.layout.target_state_item) { row, state: TargetState ->
            row.image(R.id.icon).setImageResource(state.icon)
            row.text(R.id.text).setText(state.labelId)
        }
        binding.spinner(R.id.end_rental_oos_reason, R.layout.oos_reason_item) { row, reason: BlueReasons ->
            row.text(R.id.text).setText(reason.label())
        }
        // Each edit of the comment field is sent to the model.
        binding.input(R.id.end_rental_oos_reason_comment) { model.onOutOfServiceComment(it) }
        binding.onTap(R.id.end_rental_confirm) { model.onEndRentalConfirm() }
        binding.onTap(R.id.end_rental_vcs_button) { launchVcsModal() }
    }

    private fun launchVcsModal() {
        model.onShowVcsModal()
    }

    private fun setupVcsCompose() {
        binding.compose.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                IsaTheme {
                    // collectAsState starts from a default EndRentalState, so until the model
                    // emits a vehicle, vehicle is null and the branch below runs.
                    val state = model.flow().collectAsState(EndRentalState())
                    val vehicle = state.value.vehicle
                    // No dialog can be built without a vehicle, so the modal flag is cleared in
                    // the model; this call runs during composition, on each recomposition while
                    // vehicle is null.
                    if (vehicle == null) {
                        model.onDismissVcsModal()
                    } else if (state.value.showVcsModal) {
                        MobileVCSDialog(
                            vehicle = vehicle,
                            vcsReasons = vcsReasons,
                            onSubmit = { lat, lon -> Log.info { "Submitting VCS: coordinates $lat $lon" }; model.onVcsSubmit(lat, lon)},
                            onDismiss = { model.onDismissVcsModal() }
                        )
                    }
                }
            }
        }

        // Visibility is driven outside the composition, so the Compose host takes up no layout
        // space while the modal flag is false.
        lifecycleScope.launch {
            model.flow().collectLatest { state: EndRentalState ->
                binding.compose.visibility = if (state.showVcsModal) View.VISIBLE else View.GONE
            }
        }
    }

    private fun update(s: EndRentalState) = binding.run {
        // bring up the keyboard once if shown the ui for the first time
        if (s.isBlue && !view(R.id.end_rental_oos_reason_section).showing) {
            // The check reads the section's visibility before it is set further down, so it holds
            // only on the first state where isBlue is true. Focus is requested after 10 ms and the
            // keyboard shown after 100 ms, so focus comes first.
            binding.view(R.id.end_rental_oos_reason_comment).also {
                it.postDelayed({ it.requestFocus() }, 10)
                it.postDelayed({ showKeyboard(it) }, 100)
            }
        }
        // hide the keyboard when transitioning into execute state.
        if (s.step === EndRentalStep.STEP_3_EXECUTE && !view(R.id.busy).showing) {
            // The busy view's visibility is likewise read before it is set below, so the keyboard
            // is hidden once, on entering the execute step.
            hideKeyboard()
        }

        // configure stepper
        view(R.id.content).showing = s.step === EndRentalStep.STEP_2_INPUT
        // Content shows only in STEP_2_INPUT and the busy panel only in STEP_3_EXECUTE; any other
        // step hides both.
        view(R.id.busy).showing = s.step === EndRentalStep.STEP_3_EXECUTE

        // configure cta buttons
        view(R.id.end_rental_button_section).showing = s.step === EndRentalStep.STEP_2_INPUT

        // configure target state
        spinner(R.id.end_rental_target_state, s.targetStates, s.selectedTargetState) {
            model.onTargetState(it)
        }

        // configure oos reason
        spinner(R.id.end_rental_oos_reason, BlueReasons.values().toList(), s.oosReason, true) {
            // Every BlueReasons value is offered, in declaration order.
            model.onOutOfServiceReason(it)
        }
        input(R.id.end_rental_oos_reason_comment).setTextOnce(s.oosComment)
        view(R.id.end_rental_oos_reason_section).showing = s.isBlue

        // configure end rental criteria
        view(R.id.end_rental_criteria_section).showing = s.erc.isNotEmpty()
        // Overwritable criteria are tinted pbColorSuccess, the others premium_blue. A local label
        // or icon resource wins over the remote one; when both are null, nothing is set on that
        // view.
        recycler(R.id.end_rental_criteria, s.erc, R.layout.erc_item) { row, item: EndRentalCriteriaItem ->
            val color = if (item.overwritable) R.color.pbColorSuccess else R.color.premium_blue

            row.text(R.id.tvCriteriaText).apply {
                val label = item.label
                if (label != null) {
                    setText(label)
                } else {
                    item.remoteLabel?.let { setText(it) }
                }
                setTextColor(ContextCompat.getColor(this@EndRentalActivity, color))
            }

            row.image(R.id.imgCriteriaIcon).apply {
                val icon = item.icon
                if (icon != null) {
                    setImageResource(icon)
                } else {
                    item.remoteIcon?.let { images.loadInto(this, it) }
                }
                setColorFilterResource(color)
            }
        }

        // configure the use bluetooth checkbox
        InversUseBle.onCheckChanged(s.useBluetooth) { model.setUseBluetooth(it) }

        // configure execute progress panel
        root.text(R.id.txtLoadingEndRental, s.executeInfo, emptyArray())
        // The confirm tap is handled by the model, and this flag is what lets the user press it.
        view(R.id.end_rental_confirm).enabled = s.canConfirm

        // configure vcs modal
        view(R.id.end_rental_vcs_button).visible = s.vcsAvailable()
    }

    private fun onRentalUpdate() {
        // A rental whose start is still pending counts as no rental, so the screen finishes. The
        // vehicle details are still passed to the model afterwards, because finish does not end
        // this callback.
        rentalState.subscribeInRental { hasRental ->
            val isInRental = hasRental && !rentalState.startRentalPending
            if (!isInRental) {
                finish()
            }

            rentalState.currentRentedVehicle.vehicleDetailsDto?.let { vehicle ->
                model.setVehicle(vehicle)
            }
        }
            .autoDismiss("subscribeInRental")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back and up both leave it to the model, which finishes the screen or asks to confirm.
        model.onBackPressed()
    }

    /**
     * Returning true reports the up action as handled, so the framework's default up navigation
     * does not run.
     */
    override fun onSupportNavigateUp(): Boolean {
        model.onBackPressed()
        return true
    }
}
