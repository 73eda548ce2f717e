/*
 * Shows vehicle cards in a RecyclerView and jumps the list to the top once its data settles after
 * a scroll-to-top request. A ScrollToTop effect only sets a flag. List updates from show, and
 * notifyDataChange while a request is pending, push a fresh instant into a state flow. The
 * collector started in onCreate debounces that flow, scrolls the remembered list if the flag is
 * set, then clears the flag. It also tints the options menu icons.
 */
package feature.tasklist

import android.os.Bundle
import android.view.Menu
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import common.ux.DataFormatting
import common.ux.Navigation
import core.fleet.TaskSelectionRepository
import core.vehicles.DefaultVehicleActions
import dagger.hilt.android.AndroidEntryPoint
import feature.base.SnackbarHandler
import feature.base.VEHICLE_CARD_SPACER
import feature.base.VehicleCardBinder
import feature.base.VehicleCardData
import feature.base.databinding.VehicleCardBinding
import feature.base.jumpScrollToTop
import feature.base.updateTint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lib.presentation.bindingRecycler
import lib.util.Clock

@AndroidEntryPoint
abstract class BaseTaskListFragment : Hilt_BaseTaskListFragment() {

    @Inject
    internal lateinit var preferences: TaskSelectionRepository

    @Inject
    internal lateinit var clock: Clock

    @Inject
    internal lateinit var formatting: DataFormatting

    @Inject
    internal lateinit var navigation: Navigation

    @Inject
    internal lateinit var actions: DefaultVehicleActions

    /**
     * Lazy so that formatting and actions are read only after Hilt has injected them.
     */
    private val binder by lazy { VehicleCardBinder(formatting, actions) }

    /**
     * A StateFlow drops a value equal to its current one, so each push uses a new clock instant to
     * make sure the collector sees it.
     */
    private val scrollToTop by lazy { MutableStateFlow(clock.instant()) }

    /**
     * Set by a ScrollToTop effect and cleared after every debounced emission, whether or not a
     * scroll happened.
     */
    private var scrollToTopRequested: Boolean = false

    private var rememberedRecyclerView: RecyclerView? = null

    /**
     * Pushes only while a request is pending, so the debounce starts again and the scroll waits
     * for the latest change.
     */
    protected fun notifyDataChange() {
        // a form of debouncing handled elsewhere!
        if (scrollToTopRequested) {
            scrollToTop.update { clock.instant() }
        }
    }

    /**
     * The ShowError branch yields null when the fragment has no activity, so the result type is
     * Unit?.
     */
    internal fun onEffect(effect: TaskListEffect): Unit? = when (effect) {
        is TaskListEffect.ScrollToTop -> {
            // Only marks the request; the jump happens once a following data update has passed the
            // debounce.
            scrollToTopRequested = true
        }
        is TaskListEffect.ShowError -> {
            activity?.let { SnackbarHandler(it) }?.warning(effect.message)
        }
    }

    /**
     * Do at least [onCreate] *before* using this.
     */
    internal fun RecyclerView.show(
        vehicles: List<VehicleCardData>,
        onToggleExpanded: (VehicleCardData) -> Unit = {},
    ): RecyclerView {
        // The spacer is appended after the vehicles, so three vehicles give four items. Every
        // update pushes an instant, even with no request pending.
        return bindingRecycler(
            data = vehicles + VEHICLE_CARD_SPACER,
            create = { parent, _ -> VehicleCardBinding.inflate(layoutInflater, parent, false) },
            sameItem = { one, other -> one.vehicle.vin == other.vehicle.vin },
            onUpdated = { scrollToTop.update { clock.instant() } },
            bind = { binding, item -> binder.bind(binding, item, onToggleExpanded = { onToggleExpanded(item) }) },
        ).also {
            // This last list built by show is the one the debounced collector scrolls.
            rememberedRecyclerView = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this, onPrepareOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true)

        lifecycleScope.launch {
            // Debounce makes bursts collapse. For example, pushes at 0, 100 and 250 ms are handled
            // once, at about 450 ms.
            scrollToTop
                .debounce(200)
                .collect {
                    if (scrollToTopRequested) {
                        rememberedRecyclerView?.jumpScrollToTop()
                    }
                    // Cleared even when no list is remembered, so that request is dropped rather
                    // than kept.
                    scrollToTopRequested = false
                }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // Skipped when the fragment has no context.
        context?.updateTint(menu, R.attr.colorIcon)
    }
}
