/*
 * Runs the login screen: it collects an email and password, checks the email format locally, and
 * passes valid credentials to LoginSelectionModel. State from the model is drawn through
 * LoginSelection and the busy indicator, while one-off effects become dialogs or screen launches.
 * onCreate sets up the toolbar, optionally prefills the email, wires the inputs and only then
 * subscribes to state and effects. The enableEmailHint flag links submit and typing: the format
 * error shows only after a first invalid submit.
 */
package feature.login

import android.os.Bundle
import android.util.Patterns
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.prironia.android.base.configuration.Region
import com.prironia.android.base.updateTitle
import com.prironia.android.designsystem.view.viewBindings
import common.auth.Authentication
import common.data.PersistentBlackboard
import common.location.LocationPermissions
import common.misc.SupportLogs
import common.ux.Screens
import common.ux.WebNavigation
import dagger.hilt.android.AndroidEntryPoint
import feature.base.NoAutoLogout
import feature.login.databinding.LoginActivityBinding
import javax.inject.Inject
import lib.presentation.busy
import lib.presentation.error
import lib.presentation.on
import lib.presentation.onAction
import lib.presentation.onChange
import lib.presentation.showing
import lib.util.observeScreenEffects
import lib.util.ui.Dialogs
import lib.util.ui.Message

@AndroidEntryPoint
internal class LoginActivity : Hilt_LoginActivity(), NoAutoLogout {
    @Inject
    internal lateinit var permissions: LocationPermissions

    @Inject
    internal lateinit var blackboard: PersistentBlackboard

    @Inject
    internal lateinit var supportLogs: SupportLogs

    @Inject
    internal lateinit var webNavigation: WebNavigation

    @Inject
    internal lateinit var screens: Screens

    @Inject
    internal lateinit var dialogs: Dialogs

    private val binding: LoginActivityBinding by viewBindings()
    private val model: LoginSelectionModel by viewModels()
    /**
     * Lazy, so LoginSelection is built on the first state update rather than during construction.
     */
    private val selection by lazy { LoginSelection(model) }

    /**
     * The email is trimmed but the password is not, so spaces inside or around a password are sent
     * as typed.
     */
    private val username: String get() = on<TextView>(R.id.login_email).text.toString().trim()
    private val password: String get() = on<TextView>(R.id.login_password).text.toString()

    override fun onResume() {
        super.onResume()
        // Location observation restarts on every resume, but only while permissions are already
        // granted; nothing here requests them.
        if (permissions.areGrantedWithin(this)) {
            model.observeLocation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showActionBar(this, "Login")

        restoreCredentials()
        setupViewsInitially()

        model.observe(this, ::update)
        model.observeScreenEffects(this, ::handle)

        // Because the launching intent survives recreation, this error dialog appears again after
        // each recreation, such as a rotation.
        val noServiceAccount = intent.getBooleanExtra("noServiceAccount", false)
        if (noServiceAccount) {
            showError(Message.res(R.string.error_message_no_service_account))
        }
    }

    private fun update(state: LoginState) {
        selection.update(binding, state)
        binding.busy { state.busy }
    }

    /**
     * Stays false until the first submit with an invalid email, and nothing in this class resets
     * it.
     */
    private var enableEmailHint = false

    private fun handle(effect: LoginSelectionEffect) = when (effect) {
        is LoginSelectionEffect.LoadRegionsFailed -> onLoadRegionsFailed()
        is LoginSelectionEffect.ConfirmLocationSwitch -> confirmLocationSwitch(effect.closest)
        is LoginSelectionEffect.Launch -> screens.launch(effect.target)
        is LoginSelectionEffect.ShowError -> showError(effect.message)
    }

    /**
     * Retry asks the model to reload regions and cancel closes the screen; any other choice does
     * nothing.
     */
    private fun onLoadRegionsFailed() = dialogs.alert(
        Dialogs.Spec.Alert(
            context = this,
            message = Message.res(R.string.login_config_load_failed),
            positive = Message.res(R.string.action_retry),
            negative = Message.res(R.string.action_cancel),
        )
    ) { choice ->
        when (choice) {
            Dialogs.Choice.POSITIVE -> model.reloadRegions()
            Dialogs.Choice.NEGATIVE -> finish()
            else -> {}
        }
    }

    private fun confirmLocationSwitch(region: Region) {
        dialogs.alert(
            Dialogs.Spec.Alert(
                context = this,
                message = Message.res(R.string.login_region_auto_switch, region.name),
                positive = Message.res(R.string.yes),
                negative = Message.res(R.string.no),
            )
        ) { choice ->
            if (choice == Dialogs.Choice.POSITIVE) {
                // The region is saved only on a positive answer; declining keeps the current
                // selection.
                model.saveSelectedRegion(region)
            }
        }
    }

    private fun showError(message: Message) {
        dialogs.alert(
            Dialogs.Spec.Alert(
                this,
                message,
                Message.res(R.string.error_title_login),
                Message.res(R.string.action_retry)
            )
        )
    }

    private fun showActionBar(activity: AppCompatActivity, title: String) {
        // The toolbar id comes from feature.base resources, so this layout must contain that
        // toolbar before the action bar is set.
        val toolbar = activity.findViewById<Toolbar>(feature.base.R.id.toolbar)
        activity.setSupportActionBar(toolbar)
        activity.updateTitle(title)
    }

    // IDE runs prefill the email that was last used to log in.
    private fun restoreCredentials(): Unit = with(binding) {
        // Outside IDE runs the email field stays empty.
        if (!BuildConfig.IDE_RUN) return
        loginEmail.setText(blackboard[PersistentBlackboard.Key.DebugAutoEmail])
    }

    private fun setupViewsInitially() = with(binding) {
        loginTitle.text = ""
        loginConfiguration.showing = false

        // Every text change re-runs validation, but the error only appears once enableEmailHint is
        // set. The password field gets the confirm action only.
        loginEmail.onAction(::isConfirm).onChange { updateEmailValidation(it) }
        loginPassword.apply { onAction(::isConfirm) }
        login.setOnClickListener { onCredentialsEntered() }
        loginAlt.setOnClickListener { onCredentialsEntered() }
    }

    /**
     * && binds tighter than ||, so this is true for IME Done or for an Enter key-down. For
     * example, an Enter key-up returns false, so one key press is not counted twice.
     */
    private fun isConfirm(actionId: Int, keyEvent: KeyEvent?) = actionId == EditorInfo.IME_ACTION_DONE
            || keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_DOWN

    private fun onCredentialsEntered() {
        if (looksLikeEmail(username)) {
            // Runs before login, so on IDE runs the email is remembered even when the login fails.
            storeCredentials()
            model.login(Authentication.Credentials(username, password))
        } else {
            enableEmailHint = true
            updateEmailValidation(username)
        }
    }

    private fun storeCredentials() {
        if (!BuildConfig.IDE_RUN) return
        blackboard[PersistentBlackboard.Key.DebugAutoEmail] = username
    }

    private fun updateEmailValidation(email: String) {
        when {
            // There is no else branch: while the hint is disabled, an invalid email leaves any
            // existing error state unchanged.
            looksLikeEmail(email) -> this.error { null }
            enableEmailHint -> this.error { R.string.login_email_validator_message }
        }
    }

    private fun looksLikeEmail(login: String) =
        Patterns.EMAIL_ADDRESS.pattern().toPattern().matcher(login).matches()

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_login, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.sendLogs -> supportLogs.triggerSend()
            R.id.miImprint -> webNavigation.launchUrl(WebNavigation.Target.Imprint)
        }
        // Both handled items still fall through to super, and its result is returned.
        return super.onOptionsItemSelected(item)
    }
}
