/*
 * Hosts a Google map screen driven by MapModel state. Each state passes through update, which
 * requests the map the first time a location is known, stores the state in a flow and refreshes
 * the panel. When the map arrives, onMapReady creates and sets up a MapLogic. updateMap then pairs
 * the ready map with each stored state to redraw the busy indicator, panel and markers. Rendering
 * runs from onStart to onStop, and onDestroyView resets the map, logic and request flag so a new
 * view requests its own map.
 */
package feature.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.activity.addCallback
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import common.ux.Fragments
import common.ux.Navigation
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import dagger.hilt.android.AndroidEntryPoint
import feature.map.databinding.MapFragmentBinding
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lib.logging.Log
import lib.presentation.postHideKeyboard
import lib.util.AutoCancelCx
import lib.util.observeScreenEffects
import lib.util.tryCatching

@AndroidEntryPoint
class MapFragment : Hilt_MapFragment(), AutoCancelCx by AutoCancelCx("MapFragment") {

    /**
     * Set in onCreateView and read only through safe calls, so anything running before that point
     * does nothing.
     */
    private var binding: MapFragmentBinding? = null
    /**
     * Created only in onMapReady, so zoom buttons and map moves do nothing until the map is ready.
     */
    private var logic: MapLogic? = null
    /**
     * Ensures getMapAsync is called at most once per view, even though many states arrive before
     * the map does.
     */
    private var mapRequested = false

    @Inject
    internal lateinit var logicFactory: MapLogicFactory

    @Inject
    internal lateinit var navigation: Navigation

    internal val model by viewModels<MapModel>()

    /**
     * Null until onMapReady; updateMap's filterNotNull waits on this before rendering anything.
     */
    private val map = MutableStateFlow<GoogleMap?>(null)
    internal val data = MutableStateFlow<MapState?>(null)

    private val panel: MapPanel?
        get() = binding?.mapPanel

    override fun onResume() {
        super.onResume()
        logic?.hideKeyboard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = MapFragmentBinding.inflate(inflater, container, false).let {
        binding = it
        binding?.root
    }

    @Suppress("unchecked_cast", "complexity")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { vb ->

            vb.map.visibility = View.GONE
            vb.mapPanel.visibility = View.GONE
            vb.mapFilter.setOnClickListener {
                navigation.show(
                    Fragments.Target.FilterSelection()
                )
            }
            vb.mapLocateMe.setOnClickListener { model.onLocateMe() }
            vb.mapSource.setOnClickListener { model.onSwitchMapSource() }
            vb.mapSourceMine.setOnClickListener { model.onSwitchMapSource() }
            vb.mapZoomIn.setOnClickListener { logic?.zoomIn() }
            vb.mapZoomOut.setOnClickListener { logic?.zoomOut() }
            vb.searchView.setOnQueryTextListener(
                object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String): Boolean {
                        vb.searchView.postHideKeyboard() // from presentation ext
                        return true  // consumed
                    }
                    override fun onQueryTextChange(newText: String): Boolean {
                        model.search(newText)
                        return true  // consumed
                    }
                }
            )
        }
        // One-off effects go to handle, while continuous state goes to update.
        model.observeScreenEffects(viewLifecycleOwner, ::handle)
        model.observe(viewLifecycleOwner, ::update)
        hidePanelOnBackPress()
    }

    private fun hidePanelOnBackPress() {
        @Suppress("DEPRECATION")
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // The first back press clears a selection or dismisses an expanded panel and is
            // consumed.
            if (model.hasSelection() || panel?.expanded == true) {
                model.onClearSelection()
                panel?.dismiss()
            } else {
                isEnabled = false // only intercepted once, then the activity handles the back press
                // The callback was just disabled, so this dispatch goes on to the next handler
                // instead of coming back here.
                requireActivity().onBackPressed()
            }
        }
    }

    internal fun handle(
        effect: MapEffect
    ) = when (effect) {
        is MapEffect.ClearSearch -> binding?.searchView?.setQuery(null, false)
        is MapEffect.MoveMapLocation -> logic?.moveMapLocation(effect.location)
    }

    internal fun update(
        state: MapState
    ): Unit = state.run {
        requestMapWhenReady(state)
        location?.let { panel?.setLocation(it) }
        // Only the newest state is kept, and collectLatest in updateMap drops a render still in
        // progress when a newer state lands.
        data.update { state }
        activity?.invalidateOptionsMenu()
    }

    private fun requestMapWhenReady(
        state: MapState
    ) = state.run {
        // For example, a state with no location does nothing. The next state with a location sets
        // mapRequested and requests the map. Later states return early while the map is still
        // null.
        if (map.value == null && state.location != null) {
            if (mapRequested) {
                return@run
            } else {
                mapRequested = true
            }
            binding?.map?.visibility = View.VISIBLE
            binding?.mapPanel?.visibility = View.VISIBLE
            // If the child fragment is missing, the cast yields null, no map is requested and
            // mapRequested stays true.
            val mapFragment = childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
            mapFragment?.getMapAsync(::onMapReady)

            // Fades the map in from transparent to opaque over 500 ms.
            binding?.map?.startAnimation(
                AlphaAnimation(0.0f, 1.0f).apply {
                    duration = 500L
                }
            )
        }
    }

    private fun onMapReady(
        googleMap: GoogleMap
    ) {
        // The callback can arrive after the fragment is detached; returning here leaves both logic
        // and map null.
        if (!isAdded) {
            return
        }
        val context = activity ?: return
        // Logic is set up before map is published, so updateMap's collector always finds logic
        // present.
        logic = logicFactory.create()
        binding?.let { vb ->
            logic?.setup(context, vb, googleMap, model)
        }
        map.update { googleMap }
    }

    override fun onStart() {
        super.onStart()
        launchMapUpdates()
    }

    /**
     * Collecting state flows never completes on its own, so the loop re-enters only after a
     * failure. isActive ends it once the scope is cancelled.
     */
    private fun launchMapUpdates() = launch {
        while (isActive) {
            tryCatching {
                updateMap()
            }.onFailure {
                Log.error("updating map markers failed - short delay - ignored: $it")
                delay(1000)
            }
        }
    }

    internal suspend fun updateMap() {
        map
            .filterNotNull()
            .transformLatest {
                emitAll(data.filterNotNull())
            }
            .collectLatest { state ->
                this@MapFragment.updateMap(state)
            }
    }

    private suspend fun updateMap(
        state: MapState
    ) {
        binding?.busy?.visibility = if (state.loading) View.VISIBLE else View.GONE
        panel?.setBuildSeries(
            state.buildSeries
        )
        logic?.update(state)
    }

    override fun onStop() {
        super.onStop()
        // Stops the render loop; onStart launches a fresh one.
        cancelChildren()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map and its logic belong to this view; a new view requests its own map.
        map.update { null }
        logic = null
        mapRequested = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the whole scope, not just its children.
        cancel()
    }
}
