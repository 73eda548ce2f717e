/*
 * A screen that shows a list of actions for one vehicle, along with a status or error line.
 * Effects from ToolboxModel can launch screens, ask the user to confirm unpairing, or open the
 * end-charging sheet. The companion factory stores the vin in the arguments, and onCreate passes
 * it to the model through the vin setter. State and effect observers are bound to the view
 * lifecycle, so update does nothing once the binding is cleared.
 */
package feature.toolbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import common.ux.Screens
import dagger.hilt.android.AndroidEntryPoint
import feature.base.BaseActivity.Companion.withBaseActivity
import feature.base.CommonUi
import feature.digitalcharging.presentation.EndChargingFragment
import feature.toolbox.databinding.ToolboxFragmentBinding
import javax.inject.Inject
import lib.presentation.busy
import lib.presentation.getString
import lib.presentation.image
import lib.presentation.onTap
import lib.presentation.recycler
import lib.presentation.setGone
import lib.presentation.setShowing
import lib.presentation.setVisible
import lib.presentation.text
import lib.presentation.view
import lib.util.dismissable
import lib.util.observeScreenEffects
import lib.util.ui.Dialogs

@AndroidEntryPoint
class ToolboxFragment : Hilt_ToolboxFragment() {

    private var binding: ToolboxFragmentBinding? = null
    private val model: ToolboxModel by viewModels()

    @Inject
    internal lateinit var commonUi: CommonUi

    @Inject
    internal lateinit var dialogs: Dialogs

    @Inject
    internal lateinit var screens: Screens

    /**
     * Every assignment re-initialises the model, including with null when no "vin" argument was
     * given.
     */
    var vin: String? = null
        set(value) {
            field = value
            model.init(value)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The vin is read from the arguments so it is restored when the fragment is recreated.
        vin = arguments?.getString("vin")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ToolboxFragmentBinding.inflate(inflater, container, false).also {
            // Observers use viewLifecycleOwner so they stop with the view and re-register when a
            // new view is created.
            model.observeScreenEffects(viewLifecycleOwner, ::handle)
            model.observe(viewLifecycleOwner, ::update)
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With the binding null, update skips all work until the next onCreateView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as? ViewGroup)?.layoutTransition?.let {
            // Keeps layout transitions from animating ancestor views when rows or labels change
            // visibility.
            it.setAnimateParentHierarchy(false)
        }
    }

    private fun handle(effect: ToolboxEffect) = when (effect) {
        is ToolboxEffect.Launch -> screens.launch(effect.target)
        is ToolboxEffect.ConfirmUnpair -> confirmUnpair()
        is ToolboxEffect.ShowEndCharging -> showEndChargingMenu()
    }

    private fun confirmUnpair() {
        withBaseActivity {
            // Only the positive button triggers the unpair; cancel just closes the dialog.
            dialogs.alertBuilder(this)
                .setTitle(R.string.unpair_vehicle_warning_title)
                .setMessage(R.string.unpair_vehicle_warning_message)
                .setPositiveButton(R.string.btnContinue) { _, _ ->
                    model.unpairCloudBoxx()
                }
                .setNegativeButton(R.string.btnCancel) { _, _ -> }
                .show().dismissable().autoDismiss("dialog")
        }
    }

    private fun update(state: ToolboxState) = binding?.run {
        recycler(
            R.id.actions,
            state.actions,
            R.layout.toolbox_item,
        ) { row, action ->
            row.image(R.id.icon, action.icon)
            row.text(R.id.text) { row.getString(action.label) }
            // The forward arrow is hidden for actions that run directly.
            row.view(R.id.forward).setGone(action.directAction)
            row.onTap { model.on(action) }
        }.setVisible(!state.busy)

        busy { state.busy }

        context?.let {
            status.text = state.status?.asString(it)
            // Status shows when present or when there is no error, so with both null it shows
            // empty; error shows only if there is no status. With both set, only status shows.
            status.setShowing(state.status != null || state.error == null)

            error.text = state.error?.asString(it)
            error.setShowing(state.error != null && state.status == null)
        }
    }

    private fun showEndChargingMenu() = EndChargingFragment.newInstance()
        .show(requireActivity().supportFragmentManager, EndChargingFragment.TAG)

    companion object {
        // Allows callers to write ToolboxFragment(vin).
        operator fun invoke(vin: String) =
            ToolboxFragment().apply {
                arguments = Bundle().apply { putString("vin", vin) }
            }
    }
}
