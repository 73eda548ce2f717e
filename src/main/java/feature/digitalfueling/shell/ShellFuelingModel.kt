/*
 * Runs a step-by-step fueling screen: a view model holds ShellFuelingState and changes it only
 * through update blocks. User actions launch coroutines that load stations or start, stop or
 * finalize fueling. Each job is handed to autoCancel with a key, and start, stop and finalize all
 * share the "fueling" key. Closing the screen and showing results are sent as screen effects, not
 * stored in state. The state is saved to a Bundle as JSON and read back in restore.
 */
package feature.digitalfueling.shell

import android.os.Bundle

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import common.cow.digitalfueling.shell.DigitalFuelingRestoredState
import common.cow.rental.AuditLogsLevel.INFO
import common.rental.RentalState
import common.ux.PersistentSettings

import core.cow.AuditReporting

import feature.digitalfueling.IsaStateSyncDigitalFueling
import feature.digitalfueling.shell.CancelMode.BlacklistOnCancel
import feature.digitalfueling.shell.CancelMode.NoCancel
import feature.digitalfueling.shell.ShellFuelingStep.STEP_1_SELECT_STATION
import feature.digitalfueling.shell.ShellFuelingStep.STEP_2_ENTER_PUMP_NUMBER
import feature.digitalfueling.shell.ShellFuelingStep.STEP_3_FUELING
import feature.digitalfueling.shell.model.ShellFuelingResult
import feature.digitalfueling.shell.model.ShellFuelingResult.TIMEOUT

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import lib.logging.Log
import lib.util.BaseViewModel
import lib.util.Effects
import lib.util.ScreenEffects
import lib.util.tryCatching

class ShellFuelingModel @Inject constructor(
  private val rentalState: RentalState,
  private val sync: IsaStateSyncDigitalFueling,
  private val gson: Gson,
  internal val digitalFueling: ShellFuelingLogic,
  private val blacklist: ShellFuelingBlacklist,
  private val reporting: AuditReporting,
  internal val settings: PersistentSettings
) : BaseViewModel<ShellFuelingState>(ShellFuelingState(), "ShellFuelingModel"),
  Effects by Effects(), ScreenEffects<ShellFuelingEffect> {

  init {

    launch {
      // Each rented vehicle emitted is folded into state; collectLatest drops an unfinished update
      // when a newer vehicle arrives.
      rentalState.rentedVehicle()
        .collectLatest { vehicle ->
          update(block = RentedVehicleUpdate(vehicle))
        }
    }

    launch {
      sync.shellState.collectLatest {
        // A cleared shell state only closes the screen at step 3; on the other steps it is
        // ignored.
        if (it == null && data.value.step == STEP_3_FUELING) {
          // Restored state cleared while fueling: close the screen
          emitScreenEffect(ShellFuelingEffect.Finish)
        }
      }
    }
  }

  fun init(fueling: DigitalFuelingRestoredState?) {
    // With no restored fueling, the station list is loaded fresh; a restored fueling is applied
    // instead, and stations are not loaded.
    if (fueling == null) {
      refreshGasStations()
    } else {
      update(block = RestoredFuelingUpdate(fueling))
    }
  }

  fun restore(bundle: Bundle) {
    val str = bundle.getString("DfState")
    val state =
      str?.let { gson.fromJson<ShellFuelingState>(it, object : TypeToken<ShellFuelingState>() {}.type) }
    // This is null when the bundle held no saved state, and otherwise true only if the saved state
    // was still loading at step 1.
    val isLoadingStations = state?.let { it.isLoadingStations() }
    Log.info("init state=$state isLoadingStations=$isLoadingStations")
    state?.let { update(block = RestoreStateUpdate(it)) }
    // The reload is skipped only on false; for example, a state saved at step 2 keeps its
    // stations, while a missing state (null) or a step-1 load in progress (true) triggers a
    // refresh.
    if (isLoadingStations != false) {
      refreshGasStations()
    }
  }

  private fun ShellFuelingState.isLoadingStations(): Boolean =
    step == STEP_1_SELECT_STATION && loading

  fun store(bundle: Bundle) {
    // The key must match the one read in restore.
    bundle.putString("DfState", gson.toJson(data.value))
  }

  fun refreshGasStations() {
    autoCancel(launch {
      // Loading state is set before the request, and failures go to onRefreshGasStationsError
      // instead of escaping the coroutine.
      update(block = StartLoadingStations)

      tryCatching {
        loadGasStations()
      }.onFailure {
        onRefreshGasStationsError(it)
      }
    }, "refresh")
  }

  private fun auditSelection(source: String) {
    reporting.send(
      "Digital Fueling Station Selected",
      INFO,
      details = mapOf("SOURCE" to source),
    )
  }

  fun selectFromMap(stationId: String) {
    auditSelection("STATION_MAP")
    // For an unknown id nothing is selected, but the audit event has already been sent.
    data.value.stations.find { it.id == stationId }?.let { select(it) }
  }

  fun selectFromList(station: ShellStationData) {
    auditSelection("STATION_LIST")
    select(station)
  }

  private fun select(station: ShellStationData) {
    update(block = StationSelected(station))
  }

  fun startFueling(station: ShellStationData, pumpId: String) {
    autoCancel(launch {
      update(block = StartFuelingFlagUpdate)

      tryCatching {
        // The launched coroutine is passed in as the scope for the fueling work.
        StartFuelingBlock(this@ShellFuelingModel, station, pumpId).run(this@launch)
      }.onFailure {
        StartFuelingErrorHandler(this@ShellFuelingModel).handle(it)
      }
    }, "fueling")
  }

  internal fun onFuelingResult(result: ShellFuelingResult) {
    // Only TIMEOUT changes state; every other result is shown through an effect and leaves state
    // as it is.
    when (result) {
      TIMEOUT -> fuelingTimedOut()
      else -> emitScreenEffect(ShellFuelingEffect.ShowResult(result))
    }
  }

  private fun fuelingTimedOut() {
    Log.error("fuelingTimedOut")
    update(block = FuelingTimedOutUpdate)
  }

  fun stopFueling() {
    autoCancel(launch {
      Log.info("stopFueling ${data.value}")
      update(block = StopFuelingFlagUpdate)

      tryCatching {
        StopFuelingBlock(this@ShellFuelingModel).run()
      }.onFailure {
        handleStopFuelingError(it)
      }
    }, "fueling")
  }

  fun finalizeTransaction() {
    autoCancel(launch {
      update(block = FinalizeTransactionLoading)
      tryCatching {
        finalizeTransactionSuccess()
      }.onFailure {
        onFinalizeTransactionError(it)
      }
    }, "fueling")
  }

  fun onBackPressed() {
    when (data.value.step) {
      STEP_1_SELECT_STATION -> emitScreenEffect(ShellFuelingEffect.Finish)
      STEP_2_ENTER_PUMP_NUMBER -> update(block = BackToStationSelection)
      // Back is ignored while fueling.
      STEP_3_FUELING -> {}
    }
  }

  fun onErrorOk() {
    Log.info("onErrorOk ${data.value}")
    update(block = DismissErrorUpdate)

    // The step is read after the error is dismissed; at step 3 with no fueling record the flow
    // goes back to pump-number entry.
    when (data.value.step) {
      STEP_1_SELECT_STATION -> refreshGasStations()
      STEP_3_FUELING -> {
        if (data.value.fueling == null) {
          update(block = ReturnToPumpNumberUpdate)
        }
      }

      else -> {}
    }
  }

  fun onErrorCancel(mode: CancelMode) {
    if (mode == NoCancel) {
      Log.trackedError("onErrorCancel UNEXPECTED $mode ${data.value}")
    } else {
      Log.info("onErrorCancel $mode ${data.value}")
    }
    // The transaction is blacklisted only when a fueling with a transaction id exists; otherwise
    // only an error is logged.
    if (mode == BlacklistOnCancel) {
      Log.warn("onErrorCancel $mode ${data.value}")
      val transactionId = data.value.fueling?.transactionId
      if (transactionId != null) {
        Log.trackedError("BlacklistOnCancel")
        blacklist.addToBlacklist(transactionId)
      } else {
        Log.trackedError("blacklist with null transaction id")
      }
    }

    // Every mode ends by clearing the error and closing the screen.
    update(block = CancelErrorUpdate)

    emitScreenEffect(ShellFuelingEffect.Finish)
  }

  fun onFakeResult(result: ShellFuelingResult) {
    Log.info("onFakeResult $result")
    onFuelingResult(result)
  }

  fun sendReport() {
    // The old report error is cleared first, so sendReport gets the state after that update.
    update(block = ClearSendReportError)
    digitalFueling.sendReport(data.value)
  }
}
