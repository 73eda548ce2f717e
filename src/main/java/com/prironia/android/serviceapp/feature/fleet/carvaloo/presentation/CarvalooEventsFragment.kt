/*
 * Shows the events of one VIN as a Compose screen backed by a view model scoped to this fragment.
 * The companion factory stores the VIN in the arguments; onViewCreated passes it to the view
 * model, and each onResume then reloads the events. Status picks made on screen come back through
 * onEventStatusChange, which forwards only non-null statuses to the view model for the update.
 */
package com.prironia.android.serviceapp.feature.fleet.carvaloo.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.prironia.android.serviceapp.feature.fleet.carvaloo.data.CarvalooEventStatus
import com.prironia.android.serviceapp.feature.fleet.carvaloo.data.dto.CarvalooEvent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CarvalooEventsFragment : Hilt_CarvalooEventsFragment() {

    private val viewModel: CarvalooEventsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            CarvalooEventsScreen(viewModel, ::onEventStatusChange)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fragment built without the companion factory has no VIN argument and fails here with
        // an exception.
        viewModel.setCurrentVin(
            arguments?.getString(VIN)
                ?: throw IllegalArgumentException("Vin is required")
        )
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to this screen refreshes the event list.
        viewModel.getCarvalooEvents()
    }

    fun onEventStatusChange(event: CarvalooEvent, status: CarvalooEventStatus?) {
        status?.let { viewModel.changeCarvalooEventStatus(event, it) }
    }

    companion object {

        private const val VIN = "vin"

        operator fun invoke(vin: String) = CarvalooEventsFragment().apply {
            arguments = Bundle().apply {
                putString(VIN, vin)
            }
        }
    }
}
