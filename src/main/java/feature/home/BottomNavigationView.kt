/*
 * Drives a Compose bottom navigation bar from one shared BottomNavigationState flow, passing
 * navigation::show as the item action. Coroutines on lifecycleScope collect the blackboard,
 * settings, account, vehicle and navigation flows, and each one writes only its own field through
 * update and copy. The init block starts the feedback, item-list and selection collectors, while
 * updateTaskCount is public and returns its Job.
 */
package feature.home

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import common.data.PersistentBlackboard
import common.ux.Fragments
import common.ux.Navigation
import common.ux.PersistentSettings
import core.compose.IsaTheme
import core.fmm.FmmAccount
import core.fmm.MyVehicles
import dagger.hilt.android.AndroidEntryPoint
import feature.base.lifecycleScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BottomNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : Hilt_BottomNavigationView(context, attrs, defStyleAttr) {

    @Inject
    internal lateinit var blackboard: PersistentBlackboard

    @Inject
    internal lateinit var fmmAccount: FmmAccount

    @Inject
    internal lateinit var myVehicles: MyVehicles

    @Inject
    internal lateinit var navigation: Navigation

    @Inject
    internal lateinit var settings: PersistentSettings

    /**
     * The composable reads only this flow. The update calls below apply each copy atomically, so
     * collectors running at the same time do not overwrite each other's fields.
     */
    internal val state = MutableStateFlow(BottomNavigationState())

    @Composable
    override fun Content() {
        IsaTheme {
            BottomNavigationMenu(state, navigation::show)
        }
    }

    private fun trackFeedbackFormState() = lifecycleScope.launch {
        // The menu stays highlighted until the feedback form has been launched: null or false sets
        // menuHighlight to true, and only true clears it.
        blackboard.flow(PersistentBlackboard.Key.FeedbackFormLaunchedKey).collect { isLaunched ->
            state.update { it.copy(menuHighlight = isLaunched != true) }
        }
    }

    private fun trackFmmStatus() = lifecycleScope.launch {
        fmmAccount.isFmmAvailableAtLocation().collect { fmm ->
            state.update { it.copy(fmmAvailable = fmm) }
        }
    }

    private fun updateShownItems() = lifecycleScope.launch {
        settings.flow(PersistentSettings.Toggle.CowList).collect { showCow ->
            state.update { it.copy(items = bottomNavMenuItems(showCow)) }
        }
    }

    private fun updateSelectedItem() = lifecycleScope.launch {
        // mapNotNull skips emissions that have no current fragment or target, so the last selected
        // tab stays selected instead of being cleared.
        navigation.topLevelFragment().mapNotNull { current ->
            current?.target
        }.collect { selected ->
            state.update { it.copy(selected = selected) }
        }
    }

    fun updateTaskCount() = lifecycleScope.launch {
        // Only the size of the list is kept; for example, three watched vehicles set taskCount to
        // 3.
        myVehicles.watch().map { vehicles ->
            vehicles.size
        }.collect { count ->
            state.update { it.copy(taskCount = count) }
        }
    }

    private val bottomMenuItems = mutableListOf(
        BottomNavMenuItem(R.string.screen_title_rental, R.drawable.ic_list, Fragments.Target.VehicleList),
        BottomNavMenuItem(R.string.screen_title_list, R.drawable.ic_task_pool, Fragments.Target.TaskPool),
        BottomNavMenuItem(R.string.screen_title_map, R.drawable.ic_map, Fragments.Target.GoogleMap),
        BottomNavMenuItem(R.string.screen_title_tasks, R.drawable.ic_tool, Fragments.Target.MyTasks),
        BottomNavMenuItem(R.string.screen_title_menu, R.drawable.ic_cog, Fragments.Target.Menu),
    )

    /**
     * This block runs after the property initializers above, so bottomMenuItems already exists
     * when the settings collector calls bottomNavMenuItems.
     */
    init {
        trackFeedbackFormState()
        updateShownItems()
        updateSelectedItem()
    }

    // The first entry is only shown while the cow list toggle is on.
    internal fun bottomNavMenuItems(showCowList: Boolean): List<BottomNavMenuItem> {
        // With the toggle on, all five entries are returned, starting at VehicleList. With it off,
        // drop(1) builds a new list of four entries starting at TaskPool.
        return if (showCowList) bottomMenuItems else bottomMenuItems.drop(1)
    }
}
