/*
 * Shows progress, error dialogs and toasts on whichever activity `activities.withLatest` supplies,
 * and resolves strings through the injected context. Error dialogs first hide any progress dialog,
 * cannot be cancelled, and run the caller's `ok` action when OK is pressed. Each error dialog is
 * wrapped by `autoDismissed`, which ties it to the activity through `AutoDismissBx`. When no
 * activity is available, the caller gets a no-op `Dismissable` and an error is logged.
 */
package feature.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import io.reactivex.rxjava3.functions.Action
import javax.inject.Inject
import javax.inject.Singleton
import lib.logging.Log
import lib.util.AutoDismissBx
import lib.util.Dismissable
import lib.util.dismissable
import lib.util.ui.Activities
import lib.util.ui.Message

@Singleton
class BaseCommonUi @Inject constructor(private val progressDialog: ProgressDialog, private val context: Context, private val activities: Activities) : CommonUi {

  override fun showProgress(type: ProgressDialogType) = progressDialog.show(type)

  override fun hideProgress() = progressDialog.dismiss()

  override fun showError(title: Int, message: Int, ok: Action): Dismissable {
    return showError(Message.res(title), Message.res(message), ok)
  }

  override fun showError(title: Message?, message: Message?, ok: Action): Dismissable {
    // Dismiss progress first so a spinner is not left running behind or over the error dialog.
    hideProgress()
    return autoDismissed { activity ->
      buildBaseDialog(activity, title, message)
        .setCancelable(false)
        .setPositiveButton(android.R.string.ok) { _, _ -> ok.run() }
        .show()
    }
  }


  private fun buildBaseDialog(activity: Activity, title: Message?, message: Message?, icon: Int = R.drawable.ic_dialog_info): AlertDialog.Builder {
    return AlertDialog.Builder(activity)
      .setIcon(icon)
      .setTitle(title?.asString(activity))
      .setMessage(message?.asString(activity))
  }

  /**
   * `withLatest` yields null when there is no activity to show on, and the elvis below covers that
   * case.
   */
  private fun autoDismissed(showDialog: (activity: Activity) -> Dialog): Dismissable {
    val result = activities.withLatest { activity ->
      AutoDismissBx.from(activity) {
        with(it) { showDialog(activity).dismissable().autoDismiss("BaseCommonUi") }
      }
    }
    // No activity available: hand back a no-op dismissable
    return result ?: Dismissable {}
      .also { Log.error("null ui") }
  }

  override fun toast(vararg message: Any) {
    activities.withLatest { activity ->
      Toast.makeText(activity, joined(message), Toast.LENGTH_LONG).show()
    }
  }

  /**
   * Ints are treated as string resource ids, so `toast("left", 3)` looks up resource 3 instead of
   * printing "3"; pass plain numbers as strings.
   */
  private fun joined(message: Array<out Any>) = message.joinToString(" ") {
    when (it) {
      is Message -> it.asString(context)
      is String -> it
      is Int -> getString(it)
      else -> it.toString()
    }
  }

  /**
   * Uses the injected context rather than an activity, so it works even when no activity is
   * available.
   */
  override fun getString(id: Int, vararg values: Any): String = context.getString(id, *values)

}
