/*
 * Shows the damage list for one vehicle, identified by a VIN passed in the fragment arguments. It
 * inflates a view binding and observes a DamageListViewModel, switching views by the issues state
 * it emits. The fetch runs on every resume, and a close action asks for confirmation before
 * removing a damage. List items open a detail activity and the report button opens a report
 * activity, both started for a result.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.prironia.android.designsystem.view.context
import com.prironia.android.serviceapp.feature.fleet.damage.data.DamageDto
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.composable.damagelist.DamageListScreen
import common.ux.Screens
import dagger.hilt.android.AndroidEntryPoint
import feature.base.SnackbarHandler
import feature.damages.R
import feature.damages.databinding.FragmentVehicleDamageListBinding
import javax.inject.Inject
import lib.logging.Log
import lib.util.ui.Message

@AndroidEntryPoint
class DamageListFragment : Hilt_DamageListFragment() {

    @Inject
    lateinit var screens: Screens

    /**
     * Set in onCreateView and cleared in onDestroyView; every access uses safe calls, so work
     * after the view is gone is skipped.
     */
    private var binding: FragmentVehicleDamageListBinding? = null
    private val viewModel: DamageListViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVehicleDamageListBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example on the back stack, so dropping the
        // binding releases the old view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // is registered again with the next view.
        setupObservers()
        // Only the companion invoke puts this argument; a fragment created any other way fails
        // here.
        val vin = arguments?.getString(VIN) ?: throw IllegalArgumentException("Vin is required")
        viewModel.setCurrentVin(vin)

        binding?.btnConnectFmm?.setOnClickListener {
            // Shows only an error snackbar and starts no connect flow.
            SnackbarHandler(view).error(Message.res(R.string.fmm_account_missing))
        }

        binding?.btnReportDamage?.setOnClickListener {
            val intent = ReportDamageActivity.start(requireContext(), vin)
            startActivityForResult(intent, LAUNCH_REPORT_DAMAGE_ACTIVITY)
        }
    }

    override fun onResume() {
        super.onResume()
        // The fetch runs on each resume, which includes coming back from the report or detail
        // activity, so the list reloads after either closes.
        viewModel.fetchAllDamages()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reacts only to request code 1 with RESULT_OK; results for codes 2 and 3 fall through
        // with no action.
        if (requestCode == LAUNCH_CONNECT_ACTIVITY && resultCode == Activity.RESULT_OK) {
            viewModel.fetchAllDamages()
        }
    }

    /**
     * If the binding is null, apply is skipped and no observer is registered. Each state sets the
     * visibility of four views; for example, Empty shows the empty text and report button and
     * hides the list and connect layout.
     */
    private fun setupObservers() = binding?.apply {
        viewModel.observe(viewLifecycleOwner) { state ->
            when (state.issuesState) {
                is DamageIssuesState.Loading -> {
                    damageListComposeView.visibility = View.VISIBLE
                    // The same compose view shows loading and list content, and each setContent
                    // replaces whatever it showed before.
                    damageListComposeView.setContent {
                        LoadingScreen()
                    }
                }

                is DamageIssuesState.Empty -> {
                    txtempty.visibility = View.VISIBLE
                    damageListComposeView.visibility = View.GONE
                    btnReportDamage.visibility = View.VISIBLE
                    llOfferConnectFmmLayout.visibility = View.GONE
                }

                // Matched by equality, not a type check, so this state is a single object.
                DamageIssuesState.OfferConnectAccountState -> {
                    Log.verbose("Setting offer connect account state")
                    damageListComposeView.visibility = View.GONE
                    txtempty.visibility = View.GONE
                    btnReportDamage.visibility = View.GONE
                    llOfferConnectFmmLayout.visibility = View.VISIBLE
                }

                is DamageIssuesState.Success -> {
                    txtempty.visibility = View.GONE
                    btnReportDamage.visibility = View.VISIBLE
                    damageListComposeView.visibility = View.VISIBLE
                    llOfferConnectFmmLayout.visibility = View.GONE

                    damageListComposeView.setContent {
                        DamageListScreen(
                            state.issuesState,
                            ::listItemClicked,
                            ::closeButtonClicked,
                        )
                    }
                }

                is DamageIssuesState.Message -> {
                    // The toast shows only while the fragment is visible, and this branch leaves
                    // all view visibilities as they were.
                    if (isVisible) {
                        // The when branch has already matched Message, so this cast cannot fail.
                        Toast.makeText(context, (state.issuesState as DamageIssuesState.Message).message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    private fun closeButtonClicked(issue: DamageDto) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(R.string.dlg_vit_issue_title)
        // The dialog cannot be cancelled, so the user must pick an action; confirming removes the
        // damage by its fin and id.
        builder.setCancelable(false)
            .setPositiveButton(R.string.dlg_vit_issue_close) { _, _ ->
                viewModel.removeDamage(issue.fin, issue.id)
            }
            .setNegativeButton(R.string.dlg_vit_issue_cancel) { dialog, _ -> dialog.dismiss() }
        val alert: AlertDialog = builder.create()
        alert.show()
    }

    private fun listItemClicked(damage: DamageDto) {
        val intent = DamageDetailActivity.start(requireContext(), damage)
        // Uses request code 3.
        startActivityForResult(intent, LAUNCH_DAMAGE_DETAIL_ACTIVITY)
    }

    companion object {
        private const val VIN = "vin"
        private const val LAUNCH_CONNECT_ACTIVITY = 1
        private const val LAUNCH_REPORT_DAMAGE_ACTIVITY = 2
        private const val LAUNCH_DAMAGE_DETAIL_ACTIVITY = 3
        /**
         * Lets callers write DamageListFragment(vin); the VIN is stored under the same key that
         * onViewCreated reads.
         */
        operator fun invoke(vin: String): DamageListFragment {
            return DamageListFragment().apply {
                arguments = Bundle().apply {
                    putString(VIN, vin)
                }
            }
        }
    }
}
