/*
 * Shows the app's main menu as a Compose list built from a fixed set of menu items, each tied to a
 * settings, version-check, imprint, log, feedback, location or logout action. onCreate starts two
 * coroutines that keep two StateFlows current: the FMM availability pair and whether the feedback
 * form has been launched. onCreateView passes both flows, the stored username and the version text
 * to MenuList. The change-location confirmation is dismissed when the view is destroyed, and the
 * version dialogs are dismissed on pause. onResume puts the environment name into the action bar
 * title.
 */
package feature.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.prironia.android.base.updateActionBar
import common.data.PersistentBlackboard
import common.data.PersistentBlackboard.Key
import common.misc.SupportLogs
import common.ux.Screens
import common.ux.VersionChecker
import common.ux.WebNavigation
import core.compose.composeOnce
import core.fmm.FmmAccount
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import lib.logging.Log
import lib.util.autoDismissOnPause
import lib.util.ui.Dialogs
import lib.util.ui.Message

@AndroidEntryPoint
class MenuFragment : Hilt_MenuFragment() {

    /**
     * Pair mirrored from fmmAccount.availability while the fragment is started; it stays (false,
     * false) until the first emission.
     */
    private val state = MutableStateFlow(false to false)

    /**
     * True while the blackboard does not record the feedback form as launched; MenuList receives
     * it as the form's highlight state.
     */
    private val formHighlightState = MutableStateFlow(false)

    /**
     * The list is built at construction, but each lambda reads the lateinit injected fields only
     * when its item is clicked.
     */
    private val settingsMenuItems = listOf(
        MenuItem(
            R.string.action_settings,
            R.drawable.ic_settings
        ) {
            screens.launch(Screens.Target.Settings)
        },
        MenuItem(R.string.action_check_update, R.drawable.ic_download) {
            checkLatestVersion()
        },
        MenuItem(R.string.action_imprint, R.drawable.ic_book) {
            webNavigation.launchUrl(WebNavigation.Target.Imprint)
        },
        MenuItem(
            R.string.action_send_logs, R.drawable.ic_share_filled
        ) {
            supportLogs.triggerSend()
        },
        MenuItem(
            R.string.action_give_feedback, R.drawable.ic_feedback_star
        ) {
            launchFeedbackForm()
        },
        MenuItem(R.string.action_change_location, R.drawable.ic_location
        ) {
            confirmChangeLocation()
        },
        MenuItem(R.string.action_logout, R.drawable.ic_sign_out) {
            // Logs out at once, whereas the change-location item asks for confirmation before
            // calling the same logout.
            logoutInteractor.logout()
        }
    )

    // The user's name
    private val username: String
        get() = (blackboard[Key.UserName] as String?) ?: ""

    // Some info about the app's version & id
    private val appInfo: String
        get() {
            // Fallback used when no version is stored; it still splits into three parts.
            val version = (blackboard[Key.VersionApp] as String?) ?: "1.1.1.1-HASH-TYPE"
            // Splits on "-", so "2.3.0-ab12-release" gives "2.3.0", " (ab12)" and " (release)";
            // missing parts become empty strings, and parts after the third are ignored.
            val (versionCode, versionHash, versionType) = version.split("-").let {
                val v0 = it.getOrNull(0) ?: ""
                val v1 = it.getOrNull(1)?.let { hash -> " ($hash)" } ?: ""
                val v2 = it.getOrNull(2)?.let { type -> " ($type)" } ?: ""
                Triple(v0, v1, v2)
            }
            // A missing code appears as "null" in the App ID line, because string templates render
            // null literally.
            val versionId = blackboard[Key.VersionCode] as String?
            return """
                |App Version: $versionCode$versionType
                |App ID: $versionId$versionHash
            """.trimMargin()
        }

    /**
     * Holds the open change-location dialog so that a repeated tap replaces it and onDestroyView
     * can dismiss it.
     */
    private var confirm: AlertDialog? = null

    @Inject
    internal lateinit var logoutInteractor: LogoutInteractor
    @Inject
    internal lateinit var supportLogs: SupportLogs
    @Inject
    internal lateinit var webNavigation: WebNavigation
    @Inject
    internal lateinit var blackboard: PersistentBlackboard
    @Inject
    internal lateinit var dialogs: Dialogs
    @Inject
    internal lateinit var screens: Screens
    @Inject
    internal lateinit var appVersionChecker: VersionChecker
    @Inject
    internal lateinit var fmmAccount: FmmAccount

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FMM
        trackFmmAvailable()

        // Feedback Form
        trackFeedbackFormState()
    }

    /**
     * Collects for as long as lifecycleScope lives, stopped or not; a missing or null value counts
     * as not launched, so the highlight is on.
     */
    private fun trackFeedbackFormState() = lifecycleScope.launch {
        blackboard.flow(PersistentBlackboard.Key.FeedbackFormLaunchedKey).collect { launched ->
            formHighlightState.value = launched != true
        }
    }

    /**
     * repeatOnLifecycle cancels this collection when the fragment drops below STARTED and starts
     * it again on the next start.
     */
    private fun trackFmmAvailable() = lifecycleScope.launch {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fmmAccount.availability.collect { state.value = it }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = composeOnce {
        MenuList(
            settingsMenuItems, username, appInfo, state, formHighlightState
        )
    }


    /**
     * Does nothing and returns null when the fragment has no context.
     */
    private fun confirmChangeLocation() = context?.run {
        // Any earlier confirmation is dismissed first, so only one is ever held in confirm.
        confirm?.dismiss()
        confirm = AlertDialog.Builder(this)
            .setIcon(R.drawable.ic_dialog_info)
            .setMessage(getString(R.string.main_menu_change_location_confirm))
            .setTitle(getString(R.string.action_change_location))
            .setPositiveButton(R.string.yes) { _, _ -> logoutInteractor.logout() }
            .setNegativeButton(R.string.no) { _, _ -> }
            .show()

    }

    private fun launchFeedbackForm() {
        // The flag is stored before the page opens; the flow collected in trackFeedbackFormState
        // then sets the highlight to false.
        blackboard[Key.FeedbackFormLaunchedKey] = true
        webNavigation.launchUrl(WebNavigation.Target.FeedbackForm)
    }

    /**
     * Checks remotely for a newer version of the app. Shows an update dialog (optional or forced) when one is
     * found, otherwise a notice that the app is up to date.
     */
    private fun checkLatestVersion() {
        Log.warn { "Checking for the latest app version" }
        appVersionChecker.checkLatestVersionRemotely(true) { update ->
            if (update?.version != null) {
                val positiveMessage = Message.res(R.string.version_update_install)
                // Forced updates get no reminder button, and with cancellable false the install
                // button is the only way to close the dialog.
                val negativeMessage = if (!update.isForced) Message.res(R.string.version_update_reminder) else null
                // Both alerts call requireContext, so the callback must run while the fragment is
                // attached; autoDismissOnPause closes them on pause.
                dialogs.alert(
                    Dialogs.Spec.Alert(
                        requireContext(),
                        updateMessage(update),
                        Message.res(R.string.version_update_title),
                        positiveMessage,
                        negativeMessage,
                        cancellable = false
                    )
                ) { appVersionChecker.handleUpdateChoice(it) }.autoDismissOnPause(lifecycle)
            } else {
                dialogs.alert(
                    Dialogs.Spec.Alert(
                        requireContext(),
                        Message.res(R.string.version_up_to_date),
                        null,
                        Message.res(R.string.action_ok),
                        null,
                        cancellable = false
                    )
                ).autoDismissOnPause(lifecycle)
            }
        }
    }

    /** The update dialog's install button opens the app's update page; the reminder does nothing. */
    private fun VersionChecker.handleUpdateChoice(choice: Dialogs.Choice) {
        // Every other choice, the reminder included, leaves the dialog closed without acting.
        if (choice == Dialogs.Choice.POSITIVE) webNavigation.launchUrl(WebNavigation.Target.CheckVersion)
    }

    /**
     * Picks the mandatory or the optional template and fills it with the app name first and the
     * version second.
     */
    private fun updateMessage(update: VersionChecker.LatestVersion) = Message.text(
        String.format(
            if (update.isForced) {
                getString(R.string.version_update_mandatory_message)
            } else {
                getString(R.string.version_update_optional_message)
            },
            update.appName,
            update.version
        )
    )

    override fun onResume() {
        super.onResume()
        // An unset environment shows as "[null]" in the title.
        val environmentName = blackboard[Key.EnvironmentName] as String?
        val screenTitle = "${getString(R.string.app_name)} [$environmentName]"
        updateActionBar(R.string.screen_title_menu, screenTitle)
    }

    override fun onDestroyView() {
        // The dialog is dismissed and cleared before super so that it does not outlive the view.
        confirm?.dismiss()
        confirm = null
        super.onDestroyView()
    }
}
