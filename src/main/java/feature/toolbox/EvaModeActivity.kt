/*
 * A single-vehicle screen that sends door lock and immobilizer lock commands for a vehicle whose
 * vin, qnr and MAC address arrive as intent extras. Button taps go to the view model, and each
 * view state it emits redraws the labels and switches each command's button and busy indicator,
 * which are looked up in busyStates. The model is initialized and observed only after all three
 * extras are present. Every pause calls disconnect on the model.
 */
package feature.toolbox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.prironia.android.base.updateTitle
import com.prironia.android.designsystem.view.viewBinding
import common.cloudboxxsdk.cbcommunication.CbCommand
import dagger.hilt.android.AndroidEntryPoint
import feature.toolbox.databinding.EvaModeActivityBinding
import javax.inject.Inject
import lib.presentation.busy
import lib.presentation.enabled
import lib.presentation.on
import lib.presentation.onTap
import lib.presentation.showing
import lib.util.ui.Dialogs

@AndroidEntryPoint
class EvaModeActivity : Hilt_EvaModeActivity() {

  companion object {

    /**
     * The extra keys must match the ones the lazy properties read, and all three are required, or
     * onCreate finishes the activity.
     */
    fun createIntent(context: Context, vin: String, qnr: String, macAddress: String): Intent =
      Intent(context, EvaModeActivity::class.java)
        .putExtra("vin", vin)
        .putExtra("qnr", qnr)
        .putExtra("macAddress", macAddress)
  }

  @Inject
  lateinit var dialogs: Dialogs

  private val model: EvaModeViewModel by viewModels()

  /**
   * Holds the view ids of a command's button and its busy indicator.
   */
  private data class BusyState(val buttonId: Int, val busyId: Int)

  // Button and busy indicator belonging to each command
  private val busyStates = mapOf(
    CbCommand.CENTRAL_LOCK_CLOSE to BusyState(R.id.btnLockDoors, R.id.btnLockDoorsBusy),
    CbCommand.CENTRAL_LOCK_OPEN to BusyState(R.id.btnUnlockDoors, R.id.btnUnlockDoorsBusy),
    CbCommand.IMMOBILIZER_LOCK to BusyState(R.id.btnLockEngine, R.id.btnLockEngineBusy),
    CbCommand.IMMOBILIZER_UNLOCK to BusyState(R.id.btnUnlockEngine, R.id.btnUnlockEngineBusy),
  )

  /**
   * Lazy so the extras are read once the activity has its intent, not while the instance is being
   * constructed.
   */
  private val vin by lazy { intent.getStringExtra("vin") }
  private val qnr by lazy { intent.getStringExtra("qnr") }
  private val macAddress by lazy { intent.getStringExtra("macAddress") }

  private val binding by viewBinding(EvaModeActivityBinding::inflate)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    setSupportActionBar(binding.toolbar.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    updateTitle(getString(R.string.title_activity_eva_mode_title))

    // Tap handlers are bound before the extras check, so they are set even when the activity
    // finishes right after.
    binding.endEvaMode.onTap { model.endEvaMode() }
    binding.btnUnlockDoors.onTap { model.execute(CbCommand.CENTRAL_LOCK_OPEN) }
    binding.btnLockDoors.onTap { model.execute(CbCommand.CENTRAL_LOCK_CLOSE) }
    binding.btnUnlockEngine.onTap { model.execute(CbCommand.IMMOBILIZER_UNLOCK) }
    binding.btnLockEngine.onTap { model.execute(CbCommand.IMMOBILIZER_LOCK) }

    // A missing extra finishes the activity before init, so the model is never initialized or
    // observed with partial data.
    val vin = vin ?: return finish()
    val qnr = qnr ?: return finish()
    val mac = macAddress ?: return finish()
    model.init(vin, qnr, mac)
    model.observe(this) { update(it) }
  }

  override fun onSupportNavigateUp(): Boolean {
    finish()
    return true
  }

  override fun onPause() {
    super.onPause()
    // Disconnect runs on every pause, while init runs only in onCreate.
    model.disconnect()
  }

  /**
   * An unknown (null) state adds no suffix, so the label shows only the doorLockLabel string.
   */
  private fun doorState(viewState: EvaModeViewState) =
    when (viewState.doorsLocked) {
      null -> ""
      false -> ": unlocked"
      true -> ": locked"
    }

  private fun engineState(viewState: EvaModeViewState) =
    when (viewState.engineLocked) {
      null -> ""
      false -> ": unlocked"
      true -> ": locked"
    }

  /**
   * An ended state closes the screen instead of redrawing it.
   */
  private fun update(it: EvaModeViewState) {
    if (it.ended) {
      finish()
    } else {
      update(binding, it)
    }
  }

  private fun update(binding: EvaModeActivityBinding, viewState: EvaModeViewState) {
    binding.vin.text = "VIN: " + viewState.vin
    binding.qnr.text = "QNR: " + viewState.qnr
    binding.status.text = viewState.status
    binding.doorLockLabel.text = getString(R.string.doorLockLabel) + doorState(viewState)
    binding.engineLockLabel.text = getString(R.string.engineLockLabel) + engineState(viewState)

    // Idle is applied before busy, so a command listed in both ends up shown as busy. Commands
    // with no entry in busyStates are skipped.
    viewState.idle.forEach { busyStates[it]?.let(::onIdle) }
    viewState.busy.forEach { busyStates[it]?.let(::onBusy) }

    // While ending, the busy indicator shows, the end button is disabled and the actions are
    // hidden, so no new command can be tapped.
    binding.busy { viewState.busyEnding }
    binding.endEvaMode.enabled = !viewState.busyEnding
    binding.actions.showing = !viewState.busyEnding
  }

  private fun onIdle(state: BusyState) {
    on<View>(state.buttonId).enabled = true
    on<View>(state.busyId).showing = false
  }

  private fun onBusy(state: BusyState) {
    on<View>(state.buttonId).enabled = false
    on<View>(state.busyId).showing = true
  }
}
