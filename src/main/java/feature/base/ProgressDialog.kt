/*
 * Shows and dismisses one modal progress dialog on the activity reached through Activities. A
 * ProgressDialogType is turned into a title, a message and a cancelable flag, which are packed
 * into the fragment's arguments. The fragment rebuilds its AlertDialog from those arguments, so
 * the fragment manager can recreate it. Showing and dismissing both find the fragment by the same
 * TAG.
 */
package feature.base

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Singleton
import lib.util.Dismissable
import lib.util.ui.Activities

@Singleton
class ProgressDialog @Inject constructor(
    private val activities: Activities,
) {
    fun dismiss() {
        activities.withResumed {
            (it as? BaseActivity)?.dismiss(TAG)
        }
    }

    /**
     * Returns a Dismissable that dismisses the shown fragment while it is still added. If the
     * withResumed block yields null or the activity is not a BaseActivity, a no-op Dismissable is
     * returned instead.
     */
    fun show(
        type: ProgressDialogType,
    ): Dismissable =
        activities.withResumed { activity ->
            val dialog = ProgressDialogFragment()
            dialog.arguments =
                bundleOf(
                    "title" to title(activity, type),
                    "message" to message(activity, type),
                    "cancelable" to cancelable(type),
                )
            // showNow commits synchronously, so the fragment is added before the Dismissable below
            // checks isAdded. The cast requires a FragmentActivity and throws otherwise.
            dialog.showNow(
                (activity as FragmentActivity).supportFragmentManager,
                TAG,
            )
            (activity as? BaseActivity)?.run {
                Dismissable {
                    // dismissAllowingStateLoss lets dismissal run even after the activity has
                    // saved its state.
                    if (dialog.isAdded) dialog.dismissAllowingStateLoss()
                }.autoDismiss(TAG)
            }
        } ?: Dismissable {}

    private fun title(
        activity: Context,
        type: ProgressDialogType,
    ) = when (type) {
        ProgressDialogType.Disconnected -> activity.getString(R.string.dlgDisconnectedTitle)
        ProgressDialogType.Refresh -> activity.getString(R.string.dlgConnectingTitle)
        ProgressDialogType.StartRental -> null
        is ProgressDialogType.Misc -> type.title?.asString(activity)
        else -> null
    }

    private fun message(activity: Context, type: ProgressDialogType) = when (type) {
        ProgressDialogType.Disconnected -> activity.getString(R.string.dlgDisconnectedText)
        ProgressDialogType.Refresh -> activity.getString(R.string.dlgConnectingTokenText)
        ProgressDialogType.StartRental -> activity.getString(R.string.dlgStartingRent)
        ProgressDialogType.StartEvaMode -> activity.getString(R.string.dlgStartingEvaMode)
        is ProgressDialogType.Misc -> type.message.asString(activity)
        else -> null
    }

    /**
     * Only a Misc with cancelable set yields true, so every object type is non-cancelable.
     */
    private fun cancelable(type: ProgressDialogType) =
        type is ProgressDialogType.Misc && type.cancelable

    class ProgressDialogFragment : AppCompatDialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog =
            AlertDialog.Builder(requireContext())
                .setIcon(R.drawable.ic_dialog_info)
                .apply {
                    // A trailing "..." is stripped, so "Connecting..." is shown as "Connecting".
                    // If the arguments are missing, title and message are null and the dialog is
                    // not cancelable.
                    setTitle(arguments?.getString("title")?.removeSuffix("..."))
                    setMessage(arguments?.getString("message")?.removeSuffix("..."))
                    setCancelable(arguments?.getBoolean("cancelable") ?: false)
                }.create()
    }

    companion object {
        private const val TAG = "ProgressDialogFragment"
    }
}
