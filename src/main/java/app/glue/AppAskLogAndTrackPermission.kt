/*
 * Asks the user, once, whether to allow logging and tracking, and stores the answer. The singleton
 * component acts only on alpha builds, and only while the persistent blackboard has no record of
 * the request. The nested dialog writes that record when OK is tapped, so both halves depend on
 * one shared key.
 */
package app.glue

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.prironia.android.serviceapp.R

import common.AppBuildConfig
import common.data.PersistentBlackboard
import common.di.Component
import common.ux.PersistentSettings
import common.ux.Tracking

import dagger.hilt.android.AndroidEntryPoint

import feature.home.HomeActivity

import javax.inject.Inject
import javax.inject.Singleton

import lib.presentation.check
import lib.presentation.on
import lib.util.ui.Activities

@Singleton
class AppAskLogAndTrackPermission @Inject constructor(
    private val buildConfig: AppBuildConfig,
    private val blackboard: PersistentBlackboard,
    private val activities: Activities,
): Component {

    override fun onCreate() {
        if(!buildConfig.ALPHA) return

        // The dialog's OK handler writes this flag, so after one answer every later start returns
        // here early.
        if (blackboard.get(PersistentBlackboard.Key.UserPermissionRequested) == true) return

        activities.onResume { when(it) {
            is HomeActivity -> { }
            else -> Unit
        } }
    }

    @AndroidEntryPoint
    class UserPermissionDialog : Hilt_AppAskLogAndTrackPermission_UserPermissionDialog() {

        @Inject internal lateinit var blackboard: PersistentBlackboard
        @Inject internal lateinit var settings: PersistentSettings
        @Inject internal lateinit var tracking: Tracking

        override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
            // Not cancelable, so the dialog only closes through the OK button.
            val builder = AlertDialog.Builder(requireContext())
                .setCancelable(false)

            val dialogView = layoutInflater.inflate(R.layout.user_permission_dialog, null, false)
            dialogView.on<View>(R.id.ok).setOnClickListener {
                val loggingPermission = dialogView.check(R.id.logging).isChecked
                val trackingPermission = dialogView.check(R.id.tracking).isChecked

                // The logging choice leaves this handler only inside this event; just the tracking
                // choice is stored as a setting.
                tracking.track(Tracking.Event.UserPermissionsSeen(loggingPermission, trackingPermission))
                settings.set(PersistentSettings.Toggle.RemoteTracking, trackingPermission)
                blackboard.set(PersistentBlackboard.Key.UserPermissionRequested, true)

                // Allows dismissal even after the host saved its state, where a plain dismiss
                // would throw.
                dismissAllowingStateLoss()
            }

            return builder
                .setView(dialogView)
                .create()

        }

    }

}
