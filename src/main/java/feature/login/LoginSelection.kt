/*
 * Binds a LoginState onto the login screen: title, login buttons, the configuration panel and its
 * toggle, and the environment and region check lists. update runs for each new state and
 * re-attaches every listener, so clicks act on the values of the latest bound state. User actions
 * go to the model (toggling the panel, saving a selection) rather than editing views, and the next
 * state redraws them.
 */
package feature.login

import android.view.View

import androidx.core.view.postDelayed

import com.prironia.android.base.configuration.Region

import feature.login.databinding.LoginActivityBinding

import lib.presentation.busy
import lib.presentation.enabled
import lib.presentation.image
import lib.presentation.invoke
import lib.presentation.onFocusChange
import lib.presentation.postHideKeyboard
import lib.presentation.recycler
import lib.presentation.showing
import lib.presentation.text
import lib.presentation.visible

internal class LoginSelection(private val model: LoginSelectionModel) {
    /**
     * Missing selections fall back to an empty name for the title and for environment matching.
     */
    private val LoginState.envName: String get() = selectedEnvironment ?: ""
    private val LoginState.regionName: String get() = selectedRegion ?: ""

    fun update(binding: LoginActivityBinding, state: LoginState): View =
        with(binding) {
            loginTitle {
                "${state.envName}  - ${state.regionName}"
            }

            loginConfiguration.showing = state.changeConfiguration

            // loginAlt stands in for login while the configuration panel is open; both are enabled
            // only when canLogin is true.
            loginAlt.showing = state.changeConfiguration
            loginAlt.enabled = state.canLogin

            login.showing = !state.changeConfiguration
            login.enabled = state.canLogin

            updateConfigurationToggle(binding, state)
            updateEnvironments(binding, state)
            updateRegions(binding, state)

            busy { state.busy }

            // Focusing either credential field closes the configuration panel.
            loginEmail.onFocusChange { view, focused ->
                if (focused) hideConfiguration(view)
            }
            loginPassword.onFocusChange { view, focused ->
                if (focused) hideConfiguration(view)
            }
        }

    private fun updateConfigurationToggle(binding: LoginActivityBinding, state: LoginState) {
        // The listener is replaced on each update, so it toggles based on the most recently bound
        // state.
        binding.loginConfigure.setOnClickListener { toggleConfiguration(binding, state) }
        binding.loginConfigure.text = if (state.changeConfiguration) "Hide configuration" else "Change configuration"
    }

    private fun toggleConfiguration(binding: LoginActivityBinding, state: LoginState) {
        if (state.changeConfiguration) {
            hideConfiguration(binding.loginEmail)
        } else {
            // Opening moves focus to the region list and hides the keyboard from the email field
            // before telling the model to show the panel.
            binding.loginRegion.requestFocus()
            binding.loginEmail.postHideKeyboard()
            model.toggleConfiguration(true)
        }
    }

    private fun hideConfiguration(view: View) {
        model.toggleConfiguration(false)
        // Focus is requested 100 ms later, not at once, after the model has been told to close the
        // panel.
        view.postDelayed(100) { view.requestFocus() }
    }

    private fun updateEnvironments(binding: LoginActivityBinding, state: LoginState) {
        // Pairs each environment with whether its name equals the selection, e.g. a selection
        // "Prod" checks only rows named "Prod".
        val list = state.environments.map {
            it to (it.name == state.envName)
        }

        // Item animations are turned off for this list.
        binding.loginEnvironment.recycler(list, R.layout.list_item_check_front) { view, (item, selected) ->
            view.text(R.id.name).text = item.name
            view.image(R.id.check).visible = selected

            view.setOnClickListener {
                // Tapping the already checked row does nothing; only a new choice is saved.
                if (!selected) model.saveSelectedEnvironment(item)
            }
        }.itemAnimator = null

    }

    private fun updateRegions(binding: LoginActivityBinding, state: LoginState) {
        // Regions are listed only once loaded; Loading and Failed both yield an empty list.
        val regions: List<Region> = ((state.regions as? LoginRegions.Available)?.regions ?: emptyList())

        val list = regions.map {
            // Compares against selectedRegion itself, so a null selection checks no row.
            it to (it.name == state.selectedRegion)
        }

        binding.loginRegion.recycler(list, R.layout.list_item_check_front) { view, (item, selected) ->
            view.text(R.id.name).text = item.name
            view.image(R.id.check).visible = selected

            view.setOnClickListener {
                if (!selected) model.saveSelectedRegion(item)
            }
        }.itemAnimator = null
    }
}
