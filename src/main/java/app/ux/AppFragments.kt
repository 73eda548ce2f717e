/*
 * Implements Fragments by mapping each Fragments.Target to a newly created Fragment. Targets that
 * carry a vin or cowMode pass it to that fragment's invoke factory. The other targets use the
 * fragment's no-argument constructor. The class keeps no state, so sharing it as a singleton only
 * shares the mapping.
 */
package app.ux

import androidx.fragment.app.Fragment
import com.prironia.android.serviceapp.feature.fleet.carvaloo.presentation.CarvalooEventsFragment
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageListFragment
import common.ux.Fragments
import feature.home.MenuFragment
import feature.map.MapFragment
import feature.tasklist.filter.SelectionFragment
import feature.tasklist.mytasks.MyTasksFragment
import feature.tasklist.opentasks.OpenTasksFragment
import feature.tasklist.pool.TaskPoolFragment
import feature.toolbox.ToolboxFragment
import feature.vehiclelist.VehicleListFragment
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppFragments @Inject constructor() : Fragments {

    /**
     * This when is an expression with no else branch, so it must cover every Target subtype, and
     * adding a subtype requires a branch here. Each call returns a new instance and never reuses a
     * fragment.
     */
    override fun create(target: Fragments.Target): Fragment = when (target) {
        is Fragments.Target.GoogleMap -> MapFragment()
        is Fragments.Target.MyTasks -> MyTasksFragment()
        is Fragments.Target.TaskPool -> TaskPoolFragment()
        is Fragments.Target.Toolbox -> ToolboxFragment.invoke(target.vin)
        is Fragments.Target.Damages -> DamageListFragment.invoke(target.vin)
        is Fragments.Target.OpenTasks -> OpenTasksFragment.invoke(target.vin)
        is Fragments.Target.VehicleList -> VehicleListFragment()
        is Fragments.Target.Menu -> MenuFragment()
        is Fragments.Target.FilterSelection -> SelectionFragment.invoke(target.cowMode)
        is Fragments.Target.Carvaloo -> CarvalooEventsFragment.invoke(target.vin)
    }
}
