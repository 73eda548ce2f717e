/*
 * Shows colored Snackbar messages on a view found in an activity. The companion invoke picks a
 * root content ViewGroup, prefers the first CoordinatorLayout nested under it, and wraps that
 * view. The confirm, error and warning overloads turn resource ids or Message values into strings.
 * All of them go through showSnackbar, which gives each Mode a text color and a background tint
 * taken from theme attributes.
 */
package feature.base

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melbebex.android.fleetprovider.data.FmmErrorCodes
import legacy.getAttrColor
import lib.logging.Log
import lib.util.ui.Message

class SnackbarHandler(
    private val view: View,
) {
    /**
     * Each mode's text color is the colorOn attribute that matches its background tint; for
     * example, Error puts colorOnError text on a colorError background.
     */
    private fun getTextColor(mode: Mode) =
        when (mode) {
            Mode.Confirm -> getAttrColor(view.context, R.attr.colorOnConfirm)
            Mode.Error -> getAttrColor(view.context, R.attr.colorOnError)
            Mode.Warning -> getAttrColor(view.context, R.attr.colorOnWarning)
        }

    private fun getBackgroundTint(mode: Mode) =
        when (mode) {
            Mode.Confirm -> getAttrColor(view.context, R.attr.colorConfirm)
            Mode.Error -> getAttrColor(view.context, R.attr.colorError)
            Mode.Warning -> getAttrColor(view.context, R.attr.colorWarning)
        }

    fun confirm(@StringRes id: Int) =
        confirm(Message.res(id))

    fun confirm(message: Message) =
        confirm(message.asString(view.context))

    fun confirm(message: String) =
        showSnackbar(message, Mode.Confirm)

    fun error(message: Message) =
        error(
            message.asString(view.context),
        )

    fun error(message: String) {
        showSnackbar(message = message, mode = Mode.Error)
    }

    fun warning(message: Message) =
        warning(
            message.asString(view.context),
        )

    fun warning(message: String) {
        showSnackbar(message = message, mode = Mode.Warning)
    }

    private fun showSnackbar(
        message: String,
        mode: Mode = Mode.Confirm,
    ) {
        // A message equal to FmmErrorCodes.USER_NOT_FOUND is dropped before any logging or
        // display.
        if (message == FmmErrorCodes.USER_NOT_FOUND) return
        Log.warn { "showSnackbar ${view.tag} \n $view" }
        FirebaseCrashlytics.getInstance().log("showSnackbar ${view.tag} \n $view")
        // If make returns null, the safe calls skip styling and showing, so nothing appears after
        // the log lines.
        make(message)
            ?.setTextColor(getTextColor(mode))
            ?.setBackgroundTint(getBackgroundTint(mode))
            ?.show()
    }

    private fun make(message: String) =
        try {
            Snackbar.make(
                view,
                message,
                Snackbar.LENGTH_LONG,
            )
        } catch (it: IllegalStateException) {
            // An IllegalStateException from Snackbar.make is reported and mapped to null instead
            // of propagating to the caller.
            Log.trackedError("failed showing snackbar - ignored: $it")
            null
        }

    enum class Mode {
        Confirm,
        Error,
        Warning,
    }

    companion object {
        /**
         * Candidate roots are tried in the order R.id.content, R.id.screen, then
         * android.R.id.content. The result is null only when none of them resolves to a ViewGroup.
         */
        operator fun invoke(activity: Activity): SnackbarHandler? {
            val root =
                listOfNotNull(
                    activity.findViewById<View>(R.id.content) as? ViewGroup,
                    activity.findViewById<View>(R.id.screen) as? ViewGroup,
                    activity.findViewById<View>(android.R.id.content) as? ViewGroup,
                ).firstOrNull()

            return (
                scan(
                    root,
                ) ?: root
            )?.let(::SnackbarHandler)
        }

        // Depth-first search for the first nested CoordinatorLayout below the root.
        private fun scan(root: ViewGroup?): ViewGroup? =
            root?.children?.mapNotNull {
                // children is a lazy sequence, so firstOrNull stops at the first match and later
                // siblings are not searched. A nested ViewGroup with no CoordinatorLayout inside
                // maps to null and is skipped.
                when (it) {
                    is CoordinatorLayout -> it
                    is ViewGroup -> scan(it)
                    else -> null
                }
            }?.firstOrNull()
    }
}
