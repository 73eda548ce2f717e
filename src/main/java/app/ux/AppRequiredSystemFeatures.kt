/*
 * Checks system features and app state each time a BaseActivity reaches the callback registered
 * with activities.onStart. For every BaseActivity it watches Bluetooth state and checks location
 * providers, prompting the user when either is off. For HomeActivity it also asks for the latest
 * version remotely, showing an update dialog when one is reported, and stores whether the current
 * place is a digital charging location in the persistent blackboard. Dialogs are tied to the
 * activity lifecycle so they close on pause.
 */
package app.ux

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS
import androidx.activity.ComponentActivity
import com.prironia.android.serviceapp.R
import common.data.PersistentBlackboard
import common.di.Component
import common.ux.VersionChecker
import common.ux.WebNavigation
import feature.base.BaseActivity
import feature.digitalcharging.data.domain.location.ChargingLocations
import feature.home.HomeActivity
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import javax.inject.Singleton
import lib.logging.Log
import lib.util.autoDismissOnPause
import lib.util.ui.Activities
import lib.util.ui.Dialogs
import lib.util.ui.Message

@Singleton
class AppRequiredSystemFeatures @Inject constructor(
  private val activities: Activities,
  private val appVersionChecker: AppVersionChecker,
  private val blackboard: PersistentBlackboard,
  private val chargingLocations: ChargingLocations,
  private val dialogs: Dialogs,
  private val webNavigation: WebNavigation,
) : Component {

  override fun onCreate() {
    // Activities that are not BaseActivity are skipped, because the helpers below rely on
    // BaseActivity members such as autoDispose and lifecycle.
    activities.onStart { activity ->
      if (activity !is BaseActivity) return@onStart
      autoRequireBluetooth(activity)
      activity.autoRequireLocation()
      when (activity) {
        is HomeActivity -> {
          activity.autoCheckVersion()
          activity.checkDigitalChargingLocations()
        }
      }
    }
  }

  fun BaseActivity.autoCheckVersion() {
    appVersionChecker.checkLatestVersionRemotely { latestVersion ->
      if (latestVersion?.version == null) return@checkLatestVersionRemotely
      val positive = Message.res(R.string.version_update_install)
      // A forced update passes no negative button, and cancellable is false, so the only choice
      // offered is to install.
      val negative = if (latestVersion.isForced) null else Message.res(R.string.version_update_reminder)
      val title = Message.res(R.string.version_update_title)
      val message = updateMessage(latestVersion)
      val spec = dialogs.alert(
        Dialogs.Spec.Alert(this, message, title, positive, negative, cancellable = false)
      ) { choice ->
        if (choice == Dialogs.Choice.POSITIVE) launchUpdateUrl()
        if (choice == Dialogs.Choice.NEGATIVE) dismiss("")
      }
      spec.autoDismissOnPause(lifecycle)
    }
  }

  /**
   * The chosen string is formatted with the app name first and the version second, so both
   * resources must take their placeholders in that order.
   */
  private fun BaseActivity.updateMessage(latestVersion: VersionChecker.LatestVersion): Message.Text =
    Message.text(
      if (latestVersion.isForced) {
        getString(R.string.version_update_mandatory_message)
      } else {
        getString(R.string.version_update_optional_message)
      }.format(latestVersion.appName, latestVersion.version)
    )

  internal fun launchUpdateUrl() {
    webNavigation.launchUrl(
      target = WebNavigation.Target.CheckVersion
    )
  }

  private fun autoRequireBluetooth(activity: BaseActivity) {
    with(activity) {
      // distinctUntilChanged lets only a change in state through, so repeated "off" values do not
      // prompt again; the subscription is disposed through the activity under the given key.
      BluetoothStateChanges.enabled(activity)
        .distinctUntilChanged()
        .subscribeBy(
          onError = Log::error,
          onNext = { enabled ->
            if (enabled.not()) {
              tryActivateBluetooth()
            }
          }
        ).autoDispose("BluetoothStateChanges")
    }
  }

  private fun BaseActivity.autoRequireLocation() {
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val allLocationProviders = locationManager.allProviders.map { locationName ->
      locationName to locationManager.isProviderEnabled(locationName)
    }

    // One enabled provider is enough, for example GPS on and network off. An empty provider list
    // makes any() false, so the dialog is shown.
    if (allLocationProviders.any { (_, enabled) -> enabled }) {
      Log.verbose { "location enabled: $allLocationProviders" }
      return
    }

    dialogs.alert(
      Dialogs.Spec.Alert(
        this,
        Message.res(R.string.app_location_access_required),
        positive = Message.res(R.string.action_ok),
        negative = Message.res(R.string.action_cancel),
        cancellable = false
      )
    ) { choice ->
      if (choice == Dialogs.Choice.POSITIVE) {
        tryEnableLocation()
      }
      if (choice == Dialogs.Choice.NEGATIVE) {
        // Declining closes the activity, since the app treats location as required.
        finish()
      }
    }.autoDismissOnPause(lifecycle)
  }

  private fun BaseActivity.checkDigitalChargingLocations() {
    chargingLocations.isDigitalChargingLocation { isDigitalChargingLocation ->
      blackboard[PersistentBlackboard.Key.DigitalChargingEnabledLocation] = isDigitalChargingLocation
    }
  }

  /**
   * Acts on the most recent activity rather than the one that saw the change; if that activity is
   * not a ComponentActivity, nothing happens.
   */
  private fun tryActivateBluetooth() {
    (activities.latest() as? ComponentActivity)
      ?.let { with(BluetoothSettings) { it.activateBluetoothOrShowSettings() } }
  }

  private fun Activity.tryEnableLocation() {
    // startActivity throws when no activity handles the intent, and the failure is logged instead
    // of crashing.
    runCatching {
      startActivity(
        Intent(ACTION_LOCATION_SOURCE_SETTINGS)
      )
    }.onFailure(Log::error)
  }
}
