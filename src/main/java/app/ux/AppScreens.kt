/*
 * Turns Screens.Target values into Android intents and starts them from the most recent activity,
 * or from the injected fallback Context when no activity is available. launch resolves that
 * context once through withContext. It then drops requests that would reopen the screen already
 * showing, clears the task stack for Login and Home, and starts the intent built by intentFor.
 * launchForResult needs a live activity and only logs when there is none. The pair-tag and
 * trip-details intents read the current rental from the shared RentalState at the moment they are
 * built.
 */
package app.ux

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS

import common.rental.RentalState
import common.ux.Screens

import feature.barcodecapture.BarcodeCaptureActivity
import feature.digitalcharging.presentation.DigitalChargingActivity
import feature.digitalfueling.italy.map.presentation.Q8GasStationActivity
import feature.digitalfueling.shell.ShellFuelingActivity
import feature.home.HomeActivity
import feature.login.LoginActivity
import feature.pairtag.InversPairingActivity
import feature.rental.end.EndRentalActivity
import feature.rental.start.StartRentalActivity
import feature.settings.SettingsActivity
import feature.tasklist.presentation.ui.TaskAddActivity
import feature.tasklist.presentation.ui.TaskDetailsActivity
import feature.tasklist.presentation.ui.ZoneMapActivity
import feature.toolbox.EvaModeActivity
import feature.vehicledetails.VehicleDetailActivity

import javax.inject.Inject
import javax.inject.Singleton

import lib.logging.Log
import lib.util.ui.Activities

@Singleton
class AppScreens @Inject constructor(
  private val activities: Activities,
  private val fallbackContext: Context,
  val cardReaderIntentFactory: AppCardReaderIntentFactory,
  private val rentalState: RentalState
) : Screens {

  /**
   * Calls activities.latest() on every use, so the receiver follows whichever activity is current.
   * Because the function is inline, a bare return inside the lambda in launch leaves launch
   * itself.
   */
  private inline fun <R> withContext(call: Context.() -> R): R =
    call(activities.latest() ?: fallbackContext)

  override fun launch(target: Screens.Target) {
    withContext {
      Log.verbose { "launch $target" }
      // These type checks compare the target with the class of the current context before any
      // intent is built. Login and Home repeats are logged as tracked errors, while an EndRental
      // repeat only logs a warning.
      if (target is Screens.Target.Login && this is LoginActivity) {
        Log.trackedError("duplicate login trigger")
        return
      }
      if (target is Screens.Target.Home && this is HomeActivity) {
        Log.trackedError("duplicate main trigger")
        return
      }
      if (target is Screens.Target.EndRental && this is EndRentalActivity) {
        Log.warn("already showing end rental screen - launch $target ignored")
        return
      }
      val intent = intentFor(target)
      // This is a general repeat check that compares the intent's explicit component with the
      // current context's class. Implicit intents, such as location settings or the geo view, have
      // a null component and never match. A fallback context that is not the target activity never
      // matches either.
      if (intent.component?.className == javaClass.name) {
        Log.error("already showing $this - launch $target ignored")
        Log.stackTrace()
        return
      }

      // Login and Home replace the whole activity stack
      if (target is Screens.Target.Login || target is Screens.Target.Home) {
        (this as? Activity)?.finishAffinity()
      }

      // The intent is started on the same context used for the checks above, so it launches on top
      // of that activity, or from the fallback context.
      startActivity(intent)
    }
  }

  /**
   * No fallback context is used here, because startActivityForResult exists only on Activity. None
   * of the repeat checks in launch apply, and when latest() is null the elvis branch just logs a
   * warning.
   */
  override fun launchForResult(target: Screens.Target, requestCode: Int) {
    activities.latest()?.startActivityForResult(intentFor(target), requestCode)
      ?: Log.warn("null activity context")
  }

  /**
   * The when expression covers each target and builds its intent with the context resolved here.
   * It is called again from launch, which resolves the context a second time.
   */
  override fun intentFor(target: Screens.Target): Intent = withContext {
    when (target) {
      is Screens.Target.BarcodeCapture -> barcodeCaptureIntent(this)
      is Screens.Target.BarcodeCaptureQnr -> barcodeCaptureIntent(this, true)
      is Screens.Target.CardReader -> cardReaderIntentFactory(this)
      is Screens.Target.DigitalCharging -> digitalChargingIntent(this, target)
      is Screens.Target.DigitalFueling -> digitalFuelingIntent(this, target)
      is Screens.Target.EndRental -> endRentalIntent(this)
      is Screens.Target.EvaMode -> evaModeIntent(this, target)
      is Screens.Target.LocationSettings -> Intent(ACTION_LOCATION_SOURCE_SETTINGS)
      is Screens.Target.Login -> loginIntent(this, target.noServiceAccount)
      is Screens.Target.Home -> homeIntent(this)
      is Screens.Target.NavigateTo -> navigationIntent(target)
      is Screens.Target.PairTag -> pairTagIntent(this)
      is Screens.Target.Settings -> Intent(this, SettingsActivity::class.java)
      is Screens.Target.StartRental -> startRentalIntent(this, target)
      is Screens.Target.TaskAdd -> TaskAddActivity.start(this, target.vin, target.existing.map { it.id })
      is Screens.Target.TaskDetails -> TaskDetailsActivity.start(this, target.task.id)
      is Screens.Target.TaskZoneMap -> ZoneMapActivity.start(this, target.geoJson)
      is Screens.Target.TripDetails -> tripDetailsIntent(this)
      is Screens.Target.VehicleDetails -> vehicleDetailsIntent(this, target)
    }
  }

  private fun barcodeCaptureIntent(context: Context, qnr: Boolean = false) =
    BarcodeCaptureActivity.Intent(context, qnr)

  private fun digitalChargingIntent(context: Context, target: Screens.Target.DigitalCharging) =
    DigitalChargingActivity.Intent(context)

  /**
   * The fueling type picks the provider: Q8 gets the VIN and hardware version, and Shell gets the
   * target's state.
   */
  private fun digitalFuelingIntent(context: Context, target: Screens.Target.DigitalFueling) = when (target.type) {
    Screens.Target.DigitalFueling.Type.Q8 -> Q8GasStationActivity.createIntent(
      context,
      target.vin,
      target.hwVersion
    )
    Screens.Target.DigitalFueling.Type.Shell -> ShellFuelingActivity.start(context, target.state)
  }

  private fun endRentalIntent(context: Context) = Intent(context, EndRentalActivity::class.java)

  private fun evaModeIntent(context: Context, target: Screens.Target.EvaMode) =
    EvaModeActivity.createIntent(context, target.vin, target.vehicleCode, target.macAddress)

  private fun loginIntent(context: Context, noServiceAccount: Boolean) = Intent(context, LoginActivity::class.java)
    .putExtra("noServiceAccount", noServiceAccount)

  private fun homeIntent(context: Context) = Intent(context, HomeActivity::class.java)

  /**
   * The coordinates serve as both position and query. For example, latitude 48.1 and longitude
   * 11.5 give geo:48.1,11.5?q=48.1,11.5, an implicit view intent for any map app.
   */
  private fun navigationIntent(target: Screens.Target.NavigateTo) = Intent(Intent.ACTION_VIEW).apply {
    val latLon = "${target.latitude},${target.longitude}"
    data = Uri.parse("geo:$latLon?q=$latLon")
  }

  /**
   * The VIN, plate and vehicle code are read from rentalState when the intent is built, so a
   * vehicle must be currently rented.
   */
  private fun pairTagIntent(context: Context) = Intent(context, InversPairingActivity::class.java)
    .putExtra("vin", rentalState.currentRentedVin)
    .putExtra("plate", rentalState.currentRentedVehicle.plate)
    .putExtra("vehicleCode", rentalState.currentRentedVehicle.vehicleCode)

  /**
   * The vehicle spec is written through the private putExtra overload below, followed by the
   * eva-mode flag.
   */
  private fun startRentalIntent(context: Context, target: Screens.Target.StartRental) =
    Intent(context, StartRentalActivity::class.java)
      .putExtra(target.vehicleSpec)
      .putExtra("EXTRA_START_EVA_MODE", target.evaMode)

  /**
   * Reuses the vehicle-details intent for the currently rented VIN, keeping the tab defaults of
   * VehicleDetails.
   */
  private fun tripDetailsIntent(context: Context) = vehicleDetailsIntent(
    context,
    Screens.Target.VehicleDetails(rentalState.currentRentedVin)
  )

  private fun vehicleDetailsIntent(context: Context, target: Screens.Target.VehicleDetails) =
    VehicleDetailActivity.createIntent(
      context,
      target.vin,
      startOnDamagesTab = target.startOnDamagesTab,
      startOnCarvalooTab = target.startOnCarvalooTab
    )

  /**
   * Intent has no member taking a VehicleSpec, so this extension is chosen, and the calls inside
   * it resolve to Intent's own putExtra methods. It returns the same intent so calls can be
   * chained.
   */
  private fun Intent.putExtra(spec: Screens.VehicleSpec): Intent {
    putExtra("vin", spec.vin)
    putExtra("vehicleCode", spec.vehicleCode)
    putExtra("hwVersion", spec.hwVersion)
    putExtra("macAddress", spec.macAddress)
    return this
  }
}
