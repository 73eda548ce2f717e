/*
 * Renders VehicleListViewModel.State into the list screen and passes user input back to the view
 * model. onViewCreated wires pull-to-refresh and the search field to the model, then observes its
 * state. Each state goes through update, which sets the title, the loading indicator, the info
 * line and the list rows. bind then pairs each row's vehicle with its build series and its click
 * target. resume and pause are forwarded from the fragment's own lifecycle.
 */
package feature.vehiclelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.prironia.android.base.updateActionBar
import common.AppBuildConfig
import common.ux.Navigation
import common.ux.Screens
import core.vehicles.VehicleData
import dagger.hilt.android.AndroidEntryPoint
import feature.base.CommonUi
import javax.inject.Inject
import lib.presentation.on
import lib.presentation.onChange
import lib.presentation.recycler

/**
 * The vehicle list tab: the location's vehicles from the vehicle server, searchable, refreshed by
 * pulling down; a tap opens a vehicle's details. Vehicles are asked for only while it is resumed.
 */
@AndroidEntryPoint
class VehicleListFragment : Hilt_VehicleListFragment() {

    @Inject
    internal lateinit var buildConfig: AppBuildConfig

    @Inject
    internal lateinit var commonUi: CommonUi

    @Inject
    internal lateinit var navigation: Navigation

    /**
     * Scoped to this fragment and created through the factory from Hilt_VehicleListFragment, so it
     * survives view recreation.
     */
    private val model: VehicleListViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.vehicle_list_fragment, container, false)

    /**
     * The search text is restored from model.query before onChange is wired, so the restore
     * happens ahead of the change listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        on<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener { model.refresh() }
        on<EditText>(R.id.search).apply { setText(model.query) }.onChange { model.search(it) }
        // Bound to the view's lifecycle, so updates stop when the view is destroyed while the
        // fragment and its model remain.
        model.observe(viewLifecycleOwner, ::update)
    }

    /**
     * Each resume is matched by a pause below, so the model only works while the fragment is in
     * the foreground.
     */
    override fun onResume() {
        super.onResume()
        model.resume()
    }

    override fun onPause() {
        super.onPause()
        model.pause()
    }

    private fun update(state: VehicleListViewModel.State) {
        updateActionBar(R.string.screen_title_rental, state.locationName)
        on<SwipeRefreshLayout>(R.id.refresh).isRefreshing = state.loading
        // While loading, the count is replaced by a loading text; otherwise it shows, for example,
        // 12 with the location name.
        on<TextView>(R.id.info).text =
            if (state.loading) getString(R.string.vehicle_list_loading)
            else getString(R.string.vehicle_list_count, state.vehicles.size, state.locationName)
        // Rows are matched by vin and compared by equality, so a vehicle whose data changed keeps
        // its row but is rebound. Every row uses the single view type 0.
        requireView().recycler(
            id = R.id.list,
            data = state.vehicles,
            type = { 0 },
            create = { parent, _ ->
                VehicleView(parent.context).apply {
                    // Views built in code get no layout params from XML, so each row is given full
                    // width and its own height.
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            },
            sameItem = { old, new -> old.vin == new.vin },
            sameContent = { old, new -> old == new },
        ) { view, vehicle -> bind(view as VehicleView, vehicle, state) }
    }

    private fun bind(view: VehicleView, vehicle: VehicleData, state: VehicleListViewModel.State) {
        // A vehicle whose build series id has no match in state.buildSeries is bound with null.
        view.bind(vehicle, state.buildSeries.firstOrNull { it.buildSeriesId == vehicle.buildSeries })
        // The click opens that vehicle's details screen, keyed by its vin.
        view.setOnVehicleClickListener { navigation.launch(Screens.Target.VehicleDetails(vehicle.vin)) }
    }
}
