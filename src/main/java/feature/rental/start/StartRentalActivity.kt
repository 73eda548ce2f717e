/*
 * Runs the screen where a driver enters a four-digit PIN to start a rental or an evacuation-mode
 * session for one vehicle. onCreate reads the vehicle request from the launching intent, hands it
 * to StartRentalActivityModel and subscribes to its states and one-shot effects. update switches
 * between the PIN-entry view and the started view and binds the option toggles back to the model.
 * handle turns each effect into a dialog, an account picker, another screen or finishing. Back and
 * up navigation go to the model rather than closing the screen directly.
 */
package feature.rental.start

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.prironia.android.base.updateTitle
import com.prironia.android.designsystem.view.viewBindings
import common.auth.CurrentEnvironment
import common.cow.driver.Account
import common.ux.Screens
import core.vehicleaccess.VehicleAccessRequest
import dagger.hilt.android.AndroidEntryPoint
import feature.base.CommonUi
import feature.base.hideKeyboard
import feature.base.showKeyboard
import feature.rental.BuildConfig
import feature.rental.R
import feature.rental.databinding.StartRentalActivityBinding
import feature.rental.start.StartRentalActivityModel.Effect
import feature.rental.start.StartRentalActivityModel.Stage
import feature.rental.start.StartRentalActivityModel.State
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.logging.Log
import lib.presentation.on
import lib.presentation.onChange
import lib.presentation.onCheckChanged
import lib.presentation.showing
import lib.util.observeScreenEffects
import lib.util.ui.Dialogs
import lib.util.ui.Dialogs.Spec
import lib.util.ui.Message

@AndroidEntryPoint
class StartRentalActivity : Hilt_StartRentalActivity() {

  @Inject
  internal lateinit var environment: CurrentEnvironment

  private val model by viewModels<StartRentalActivityModel>()

  private val binding by viewBindings<StartRentalActivityBinding>()
  private val start by lazy { binding.vehicleAccessStart }
  private val started by lazy { binding.vehicleAccessStarted }

  @Inject
  internal lateinit var dialogs: Dialogs

  @Inject
  internal lateinit var screens: Screens

  @Inject
  internal lateinit var sharedUi: CommonUi

  /**
   * Set only on a fresh launch in onCreate; a restored instance finishes before assigning it.
   */
  private lateinit var request: VehicleAccessRequest

  private val pinInput by lazy { start.pinInput }

  /**
   * Read from the field on every access, so callers always get the text currently typed.
   */
  private val pin: String get() = pinInput.text.toString()

  @Deprecated("Deprecated in Java")
  override fun onBackPressed() = model.onBackPressed()
  /**
   * Returns true so the system does no up navigation of its own; the model decides what leaving
   * means.
   */
  override fun onSupportNavigateUp(): Boolean {
    model.onBackPressed()
    return true
  }

  @Suppress("MagicNumber")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // A recreated instance closes at once, so the setup below only ever runs for a fresh launch
    // with a real intent.
    if (savedInstanceState != null) {
      Log.warn("Use noHistory=true in manifest or fix state restoration")
      finish()
      return
    }

    setContentView(binding.root)
    setSupportActionBar(on(R.id.toolbar))
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    // Resolves to the companion factory, which throws if the intent lacks vin or hwVersion.
    request = VehicleAccessRequest(intent)
    // Both observers are attached before the model receives the request, so anything init produces
    // has a receiver.
    model.observe(this) { update(it) }
    model.observeScreenEffects(this) { handle(it) }
    model.init(request)
    updateTitle(getString(
      if (request.evaMode) R.string.title_activity_pin_eva_mode
      else R.string.title_activity_pin
    )
    )

    if (BuildConfig.IDE_RUN) {
      val actionsLayout = binding.vehicleAccessStart.pinInputScreen
      // Entries have the form "environment:pin"; each matching one becomes a button that fills in its pin
      "".split(",")
        .filterNot { it.isBlank() }
        .forEach { entry ->
          val (env, code) = entry.split(":")
          launch {
            with(environment.acquireCx()) {
              if (env == name) {
                val b = Button(actionsLayout.context)
                b.text = entry
                b.setOnClickListener {
                  pinInput.setText(code)
                }
                actionsLayout.addView(b)
              }
            }
          }
        }
    }

    pinInput.requestFocus()
    // Proceeds only when the text reaches exactly four characters: typing "1234" calls
    // proceed("1234"), while a fifth character does not trigger it again.
    pinInput.onChange {
      if (it.length == 4) {
        model.proceed(pin)
      }
    }
    // Kept hidden until the first state decides whether these options apply.
    start.InversOptions.showing = false

    started.on<TextView>(R.id.subtitle).apply {
      setText(
        when {
          request.evaMode -> R.string.dlgStartingEvaMode
          else -> R.string.dlgStartingRent
        }
      )
    }
  }

  @Suppress("NestedBlockDepth")
  private fun update(state: State) {
    // True only when the PIN section's visibility is about to flip. If it is already showing and
    // the stage is still START, this is false and the keyboard is left alone.
    val allowUpdateKeyboard = start.root.showing != (state.stage == Stage.START)
    binding.pinInputNumberplate.text = state.numberplate
    start.root.showing = state.stage == Stage.START
    started.root.showing = state.stage != Stage.START
    start.VehicleOffline.showing = state.vehicleOffline
    start.InversOptions.showing = state.showInversOptions
    val rssi = start.InversLocationCheck
    start.InversLocationCheck.showing = state.showTestOptions
    start.InversLocationCheckHint.showing = state.showTestOptions
    // Sets each switch from state and writes user changes back to the model.
    start.InversUseBle.onCheckChanged(state.useBluetooth) { model.useBluetooth = it }
    rssi.onCheckChanged(state.checkRssi) { model.checkRssi = it }
    if (state.stage != Stage.START) {
      pinInput.clearFocus()
    } else {
      pinInput.requestFocus()
    }
    if (allowUpdateKeyboard) {
      // The 100 ms delay lets the visibility change take effect before the keyboard is shown or
      // hidden.
      binding.root.postDelayed(
        {
          if (state.stage != Stage.START) {
            hideKeyboard(pinInput)
          } else {
            showKeyboard()
          }
        },
        100L
      )
    }
  }

  @Suppress("NestedBlockDepth")
  private fun handle(effect: Effect) {
    when (effect) {
      Effect.Finish -> finishAfterTransition()
      Effect.NotifyCancel -> confirmCancel()
      Effect.ClearPinInput -> pinInput.setText("")
      Effect.NotifyPending -> notifyPending()
      is Effect.ShowError -> showError(effect)
      is Effect.ShowEvacuationScreen -> launchEvacuationScreen(effect)
      is Effect.PickDriverAccount -> selectAccount(effect.accounts) { model.pickAccount(it, pin) }
    }
    Log.info("handle ${effect::class.java.simpleName}")
  }

  /**
   * Information-only dialog; the single OK choice is ignored.
   */
  private fun confirmCancel() = dialogs.alert(
    Spec.Alert(
      this@StartRentalActivity, message = Message.res(R.string.rental_start_cancel),
      neutral = Message.res(R.string.action_ok)
    )
  ) { }.autoDismiss("dialog")

  private fun notifyPending() =
    dialogs.alert(
      Spec.Alert(
        this@StartRentalActivity,
        title = Message.res(R.string.rental_start_pending),
        message = Message.res(R.string.rental_start_pending_resume),
        neutral = Message.res(R.string.action_ok)
      )
    ) {}.autoDismiss("dialog")

  override fun onResume() {
    super.onResume()
    model.onResume()
  }

  override fun onPause() {
    super.onPause()
    // The keyboard is hidden only when the screen is closing, not on an ordinary pause.
    if (isFinishing) {
      hideKeyboard()
    }
  }

  private fun showError(effect: Effect.ShowError) {
    Log.error(effect.message.asString(this))
    // After 200 ms the keyboard is hidden and the dialog shown. OK is always offered, Cancel
    // unless okOnly, and Send report only when shouldSendReport.
    lifecycleScope.launch {
      delay(200L)
      hideKeyboard(pinInput)
      dialogs.alert(
          Spec.Alert(
            this@StartRentalActivity,
            message = effect.message,
            neutral = Message.res(R.string.action_ok),
            negative = if (effect.okOnly) null else Message.res(R.string.action_cancel),
            positive = if (effect.shouldSendReport) Message.res(R.string.action_send_report) else null
          )
        ) {
          // Cancel closes the screen and Send report asks the model to send one; OK only closes
          // the dialog.
          if (it == Dialogs.Choice.NEGATIVE) {
            finish()
          }
          if (it == Dialogs.Choice.POSITIVE) {
            model.sendReport()
          }
        }.autoDismiss("dialog")
    }
  }

  private fun selectAccount(accounts: List<Account>, onSelected: (Account?) -> Unit) {
    Log.info("selectAccount $accounts")
    dialogs.alert(
        Spec.Choice(
          this,
          title = Message.res(R.string.rental_start_pick_service_account),
          choices = accounts.map { Message.text(it.accountName) },
          negative = Message.res(R.string.action_cancel)
        )
      ) { choice ->
        if (choice == Dialogs.Choice.NEGATIVE) {
          // Cancelling the picker ends the whole screen.
          finish()
        }
        if (choice is Dialogs.Choice.SELECT) {
          // getOrNull passes null instead of throwing if the index is outside the list.
          onSelected.invoke(accounts.getOrNull(choice.index))
        }
      }.autoDismiss("dialog")
  }

  /**
   * Missing vehicleCode or macAddress is passed on as an empty string, and this screen finishes
   * once the other is launched.
   */
  private fun launchEvacuationScreen(effect: Effect.ShowEvacuationScreen) {
    screens.launch(
      Screens.Target.EvaMode(
        vin = effect.request.vin,
        vehicleCode = effect.request.vehicleCode.orEmpty(),
        macAddress = effect.request.macAddress.orEmpty()
      )
    )
    finish()
  }

  private companion object {

    /**
     * vin and hwVersion are required and throw IllegalStateException via error when absent.
     * macAddress and vehicleCode may stay null, and eva mode defaults to false.
     */
    fun VehicleAccessRequest(intent: Intent): VehicleAccessRequest {
      val vin = intent.getStringExtra("vin") ?: error("must provide vin")
      val hwVersion = intent.getStringExtra("hwVersion") ?: error("must provide hw version")
      val macAddress = intent.getStringExtra("macAddress")
      val vehicleCode = intent.getStringExtra("vehicleCode")
      val startEvaMode = intent.getBooleanExtra("EXTRA_START_EVA_MODE", false)
      return VehicleAccessRequest(vin, hwVersion, macAddress, vehicleCode, startEvaMode)
    }
  }

}
