/*
 * Shows the open tasks of one vehicle, chosen by a VIN in the fragment arguments, and lets the
 * user add a task, accept the vehicle or send it back to the pool. The view model fetches the
 * vehicle and emits states that go to update, which rebinds the task list and sets the footers and
 * buttons from the vehicle's assignment and task flags. A fetch runs when the view is created, on
 * each resume, on a Refresh effect, and on each UiEvent.Refresh from the dispatcher while resumed.
 * Fetch errors appear in an alert dialog.
 */
package feature.tasklist.opentasks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melbebex.android.graphql.VehicleQuery
import com.melbebex.android.graphql.fragment.Task
import common.cow.misc.IsaVehicleDto
import common.di.Cx
import core.fleet.toDomain
import core.vehicles.DefaultVehicleActions
import core.vehicles.TaskData
import dagger.hilt.android.AndroidEntryPoint
import feature.base.BaseActivity.Companion.withBaseActivity
import feature.base.TaskItemBinder
import feature.base.UiEvent
import feature.base.databinding.TaskItemBinding
import feature.tasklist.R
import feature.tasklist.databinding.FragmentOpentasksBinding
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import lib.logging.Log
import lib.presentation.bindingRecycler
import lib.util.DirectDispatch
import lib.util.dismissable
import lib.util.observeScreenEffects
import lib.util.tryMap
import lib.util.ui.Dialogs

@AndroidEntryPoint
class OpenTasksFragment : Hilt_OpenTasksFragment() {

    private val model by viewModels<OpenTasksViewModel>()

    @Inject
    internal lateinit var actions: DefaultVehicleActions

    @Inject
    internal lateinit var dispatch: DirectDispatch

    @Inject
    internal lateinit var dialogs: Dialogs

    private val binder by lazy { TaskItemBinder(actions) }

    private lateinit var binding: FragmentOpentasksBinding

    /**
     * Read lazily from the arguments set by the companion invoke. If the key is missing, the first
     * access throws, and the first access is the refresh in onViewCreated.
     */
    private val vin: String by lazy {
        arguments?.getString(EXTRA_VIN)
            ?: throw IllegalArgumentException("Malformed intent, VIN key is missing")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOpentasksBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvOpenTaskList.isNestedScrollingEnabled = false
        model.observeScreenEffects(viewLifecycleOwner, observer = ::handle)
        model.observe(viewLifecycleOwner, ::update)

        setupRefresh()
        // onResume calls refresh again after this, so fetchVehicle runs twice when the fragment
        // first appears.
        refresh()
    }

    override fun onResume() {
        super.onResume()
        refresh()

        Log.warn { "open task ${binding.root.tag}" }
    }

    private fun handle(effect: OpenTasksEffect) = when (effect) {
        is OpenTasksEffect.Refresh -> refresh()
        is OpenTasksEffect.FetchVehicleError -> showError(effect.message)
    }

    private fun showError(message: String) = withBaseActivity {
        val dialog = dialogs.alertBuilder(this)
            .setTitle(R.string.error_generic_title)
            .setMessage(message)
            .setPositiveButton(R.string.action_ok) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
        dialog.dismissable().autoDismiss(tag = "dialog")
    }

    private fun setupRefresh() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The subscription lives only while the view is resumed. On pause the block is
            // cancelled, awaitClose dismisses the subscription, and a new one is made on the next
            // resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                callbackFlow<UiEvent.Refresh> {
                    val subscription = dispatch.subscribe(UiEvent.Refresh::class.java) { trySend(it) }
                    awaitClose { subscription.dismiss() }
                }
                    .flowOn(Cx.main)
                    .collectLatest { refresh() }
            }
        }
    }

    private fun refresh() {
        model.fetchVehicle(vin)
    }

    private fun VehicleQuery.Vehicle.nonNullTasks(): List<TaskData> {
        val tasks = currentTasks?.tasks
            ?.mapNotNull { it?.fragments?.task }
            ?.tryMap { it.toDomain() } ?: emptyList()

        return tasks
    }

    private fun update(state: OpenTasksState) {
        val vehicle = state.vehicle
        // Each new state replaces the click listener, so the listener captures that state's
        // vehicle. The null check inside keeps the listener from acting when no vehicle is loaded.
        binding.btnOpenTasksAddTask.isEnabled = vehicle != null
        binding.btnOpenTasksAddTask.setOnClickListener {
            if (vehicle != null) {
                actions.addTaskClicked(vehicle.vin, vehicle.nonNullTasks())
            }
        }

        updateTasks(state.openTasks, state.vehicle, state.coreVehicleData)
    }

    private fun updateTasks(
        items: List<Task>,
        vehicle: VehicleQuery.Vehicle?,
        coreVehicleData: IsaVehicleDto?
    ) {
        // The list is rebound from state.openTasks, not from vehicle.currentTasks. This runs
        // before the null check, so the list updates even when no vehicle is loaded.
        binding.rvOpenTaskList.bindingRecycler(
            data = items,
            create = { parent, _ ->
                TaskItemBinding.inflate(layoutInflater, parent, false)
            },
            bind = { taskBinding, task ->
                binder.bind(taskBinding, task.toDomain())
            }
        )
        // Without a vehicle, the footers and the assignment buttons keep whatever visibility they
        // had before.
        if (vehicle == null) { return }

        // True only if at least one task has canBeDoneByCurrentUser exactly true. A null flag
        // counts as false.
        val canBeWorkedOn = vehicle.currentTasks?.tasks
            ?.mapNotNull { it?.fragments?.task }
            ?.any { it.canBeDoneByCurrentUser == true } == true
        val status = coreVehicleData?.isActive == true
        val assignedToCurrentUser = vehicle.assignment?.isCurrentUser == true
        val isAssigned = vehicle.assignment != null

        // Exactly one footer is visible. For example, an assignment with isCurrentUser null gives
        // assignedToCurrentUser false, so the "another person" footer is shown.
        binding.lvOpenTasksFooterAssignedToYou.isVisible = isAssigned && assignedToCurrentUser
        binding.lvOpenTasksFooterAssignedToAnotherPerson.isVisible = isAssigned && !assignedToCurrentUser
        binding.lvOpenTasksFooterUnassigned.isVisible = !isAssigned
        binding.btnOpenTasksBackToPool.isVisible = isAssigned && assignedToCurrentUser
        binding.btnOpenTasksBackToPool.setOnClickListener {
            actions.backToPoolClicked(vehicle.vin)
        }
        // Accept is shown only for an unassigned vehicle with at least one workable task and
        // isActive true. A missing coreVehicleData hides it.
        binding.btnOpenTasksAcceptVehicle.isVisible = !isAssigned && canBeWorkedOn && status
        binding.btnOpenTasksAcceptVehicle.setOnClickListener {
            actions.acceptClicked(vehicle.vin)
        }
    }

    companion object {
        private const val EXTRA_VIN = "OPEN_TASKS_VIN_EXTRA"

        /**
         * OpenTasksFragment(vin) builds the fragment with the VIN already stored in its arguments.
         */
        operator fun invoke(vin: String) = OpenTasksFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_VIN, vin)
            }
        }
    }
}
