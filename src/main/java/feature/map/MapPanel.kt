package feature.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.doOnNextLayout
import com.google.android.gms.maps.model.LatLng
import com.prironia.android.base.model.gson.gasstation.GasStation
import com.prironia.android.base.model.gson.parking.ParkingSpot
import com.prironia.android.configuration.BuildSeries
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import core.vehicles.VehicleData
import dagger.hilt.android.AndroidEntryPoint
import feature.map.legacy.ClusteredParkingSpot
import feature.map.legacy.GasStationPanelDetailView
import feature.map.legacy.ParkingSpotDetailView
import feature.map.legacy.VehicleMapSheetView

/**
 * The sliding panel under the map (the second child of the fragment's SlidingUpPanelLayout): it
 * shows the details of what was tapped on the map, a vehicle, a parking spot with its vehicles or
 * a gas station, and tells its listener how far it covers the map and when it closes.
 */
@AndroidEntryPoint
class MapPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_MapPanel(context, attrs, defStyleAttr) {

    interface Listener {
        /** The panel covers this many pixels at the bottom of the map. */
        fun onPanelSlide(offset: Int)

        fun onPanelCollapsed()

        /** A fleet action in the vehicle's sheet changed the vehicle's assignment. */
        fun onVehicleAssign()
    }

    private var listener: Listener? = null
    private var location: LatLng? = null
    private var buildSeries: List<BuildSeries> = emptyList()
    private var shownVehicle: String? = null

    private val slider: SlidingUpPanelLayout? get() = parent as? SlidingUpPanelLayout

    private val slideListener = object : SlidingUpPanelLayout.PanelSlideListener {
        override fun onPanelSlide(panel: View, slideOffset: Float) {
            listener?.onPanelSlide(((parent as? View)?.height ?: 0) - panel.top)
        }

        override fun onPanelStateChanged(panel: View, previousState: PanelState, newState: PanelState) {
            if (newState == PanelState.COLLAPSED || newState == PanelState.HIDDEN) {
                listener?.onPanelSlide(0)
                listener?.onPanelCollapsed()
            }
        }
    }

    /** Whether the panel is open over the map. */
    val expanded: Boolean
        get() = slider?.panelState.let { it != null && it != PanelState.HIDDEN && it != PanelState.COLLAPSED }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        slider?.addPanelSlideListener(slideListener)
    }

    override fun onDetachedFromWindow() {
        slider?.removePanelSlideListener(slideListener)
        super.onDetachedFromWindow()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setLocation(location: LatLng) {
        this.location = location
    }

    fun setBuildSeries(buildSeries: List<BuildSeries>) {
        this.buildSeries = buildSeries
    }

    fun show(gasStation: GasStation) = open(null) {
        GasStationPanelDetailView(context, null).apply {
            location = this@MapPanel.location
            setGasStation(gasStation)
        }
    }

    /** A parking spot without vehicles at it. */
    fun show(parkingSpot: ParkingSpot) = show(ClusteredParkingSpot(parkingSpot, emptyList()))

    fun show(parkingSpot: ClusteredParkingSpot) = open(null) {
        ParkingSpotDetailView(context, null).apply { setParkingSpot(parkingSpot, buildSeries) }
    }

    /**
     * Shows the vehicle's sheet. With [update], only a sheet already showing this vehicle is
     * refreshed: a closed panel stays closed.
     */
    fun show(vehicle: VehicleData, update: Boolean = false) {
        if (update && (!expanded || shownVehicle != vehicle.vin)) return
        open(vehicle.vin) {
            VehicleMapSheetView(context).apply {
                buildSeries = this@MapPanel.buildSeries
                location = this@MapPanel.location
                setVehicleInfo(vehicle) { listener?.onVehicleAssign() }
            }
        }
    }

    fun dismiss() {
        shownVehicle = null
        slider?.panelState = PanelState.HIDDEN
        removeAllViews()
    }

    private fun open(vehicle: String?, content: () -> View) {
        shownVehicle = vehicle
        removeAllViews()
        addView(content())
        // The slider slides by the height it measured at its last layout: it slides once the new
        // content is laid out (after that layout pass), by that content's height.
        doOnNextLayout { post { slider?.panelState = PanelState.EXPANDED } }
    }
}
