/*
 * Checks and requests location permissions, plus Bluetooth connect and scan on Android S and
 * later, on behalf of a `BaseActivity`. `handlePermissions` is the entry point: when anything is
 * missing, it either shows a rationale dialog or asks the system directly. The activity must
 * forward its permission callback to `onRequestPermissionsResult`, which shows the rationale again
 * after a denial. Choosing anything but OK in that dialog finishes the activity.
 */
package feature.base

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import javax.inject.Inject
import javax.inject.Singleton
import lib.logging.Log
import lib.util.ui.Dialogs
import lib.util.ui.Message

@Singleton
class CombinedPermissions(private val application: Application, private val dialogs: Dialogs) {

  /**
   * The injected constructor passes the `Dialogs` object itself, while the primary constructor
   * lets another instance be supplied.
   */
  @Inject constructor(application: Application): this(application, Dialogs)

  /**
   * For example, on SDK 31 this holds four permissions, and below S it holds only the two location
   * ones.
   */
  private val permissions = arrayOf(
    ACCESS_COARSE_LOCATION,
    ACCESS_FINE_LOCATION,
  ).let { perms ->
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      perms + BLUETOOTH_CONNECT + BLUETOOTH_SCAN
    } else {
      perms
    }
  }

  private fun isGranted(permission: String, context: Context) =
    ContextCompat.checkSelfPermission(context, permission) ==
        PackageManager.PERMISSION_GRANTED

  private fun permissionsGranted(context: BaseActivity) =
    permissions.all { isGranted(it, context) }

  private fun permissionsMissing(context: BaseActivity) =
    permissions.filterNot { isGranted(it, context) }.toTypedArray()

  private fun has(feature: String) = application.packageManager.hasSystemFeature(feature)

  fun handlePermissions(context: BaseActivity) {
    // Missing hardware features are only logged and never stop the permission flow.
    if (!has(PackageManager.FEATURE_BLUETOOTH)) Log.warn("missing FEATURE_BLUETOOTH")
    if (!has(PackageManager.FEATURE_BLUETOOTH_LE)) Log.warn("missing FEATURE_BLUETOOTH_LE")
    Log.verbose { "handlePermissions S+? ${Build.VERSION.SDK_INT >= Build.VERSION_CODES.S}" }
    if (permissionsMissing(context).isNotEmpty())
      Log.warn("permissions missing: ${permissionsMissing(context).toList()}")
    if (!permissionsGranted(context)) {
      // The rationale is shown if the system says it is due for at least one missing permission;
      // otherwise the request goes straight out.
      if (shouldShowRationale(context)) showRational(context)
      else launchPermissionRequest(context)
    }
  }


  private fun shouldExplain(permission: String, context: BaseActivity) =
    context.shouldShowRequestPermissionRationale(permission)

  private fun shouldShowRationale(context: BaseActivity) =
    permissionsMissing(context).any { shouldExplain(it, context) }

  private fun showRational(context: BaseActivity) {
    Log.info("showRational")
    with(context) {
      dialogs.alert(
        Dialogs.Spec.Alert(
          context,
          Message.res(R.string.base_permissions_missing),
          Message.res(R.string.base_permissions_error),
          Message.res(R.string.action_ok),
          Message.res(R.string.btnCancel)
        )
      ) { choice ->
        if (choice == Dialogs.Choice.POSITIVE) launchPermissionRequest(context)
        else context.finishAfterTransition()
      }.autoDismiss("showRational")
    }
  }

  private fun arePermissionsGranted() = permissions.all { isGranted(it, application) }

  private fun launchPermissionRequest(context: BaseActivity) {
    // This re-check uses the application context and skips the request once everything is granted.
    if (arePermissionsGranted()) return
    Log.info("launchPermissionRequest ${permissionsMissing(context).toList()}")
    // Request code 0 is not checked in `onRequestPermissionsResult`, which ignores the code
    // entirely.
    context.requestPermissions(permissionsMissing(context), 0)
  }

  fun onRequestPermissionsResult(context: BaseActivity, permissions: Array<out String>, grantResults: IntArray) {
    val granted = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
    // Keeps the text from the last dot onward, so "android.permission.BLUETOOTH_SCAN" logs as
    // ".BLUETOOTH_SCAN".
    Log.info("permissions update ${permissions.map { it.replaceBeforeLast(".", "") }.zip(granted)}")
    // If the request was interrupted and `grantResults` is empty, `all` is true and nothing more
    // happens.
    if (granted.all { it }) return
    if (arePermissionsGranted()) return
    Log.error(UserDeniedPermissions)
    showRational(context)
  }

  /**
   * A single instance serves only as the logged error marker and is never thrown here.
   */
  private object UserDeniedPermissions: java.lang.RuntimeException()

}
