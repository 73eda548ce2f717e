/*
 * Shows a single vehicle's card in a map bottom sheet by inflating the shared card layout into
 * this view and filling it through the common card binder. Callers assign buildSeries before
 * calling setVehicleInfo, which looks up the vehicle's series and binds the card. The header and
 * task list views are exposed so the surrounding sheet can handle them directly.
 */
package feature.map.legacy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.prironia.android.configuration.BuildSeries
import com.google.android.gms.maps.model.LatLng
import common.ux.DataFormatting
import core.vehicles.DefaultVehicleActions
import core.vehicles.VehicleData
import dagger.hilt.android.AndroidEntryPoint
import feature.base.VehicleCardBinder
import feature.base.VehicleCardData
import feature.base.databinding.VehicleCardBinding
import javax.inject.Inject

@AndroidEntryPoint
class VehicleMapSheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_VehicleMapSheetView(context, attrs, defStyleAttr) {

    @Inject
    internal lateinit var actions: DefaultVehicleActions

    @Inject
    internal lateinit var formatting: DataFormatting

    var buildSeries: List<BuildSeries> = emptyList()
    var location: LatLng? = null

    /**
     * Inflates with attachToParent true, so the card layout becomes this view's child.
     */
    private val binding = VehicleCardBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Lazy, so the injected fields are first read when setVehicleInfo first binds.
     */
    private val vehicleCardBinder by lazy {
        VehicleCardBinder(
            formatting = formatting,
            actions = actions
        )
    }

    val headerView: LinearLayout = binding.header.root

    val scrollView: RecyclerView = binding.tasks.rvTaskList

    /**
     * @param vehicle The vehicle to display.
     * @param onVehicleAssign Callback when the vehicle is assigned in the bottom sheet.
     */
    fun setVehicleInfo(vehicle: VehicleData, onVehicleAssign: () -> Unit = {}) {
        // Takes the first series whose id matches. If none matches, or the list is still empty,
        // the card gets a null series.
        val vehicleBuildSeries = buildSeries.find {
            it.buildSeriesId == vehicle.buildSeries
        }

        // Fixed open and not collapsible, so the sheet always shows the full card.
        val cardData = VehicleCardData(
            vehicle = vehicle,
            buildSeries = vehicleBuildSeries,
            expandable = false,
            expanded = true
        )

        // Clears any margins only when the params are margin-aware, then requests a layout pass so
        // the change is applied.
        vehicleCardBinder.bind(binding, cardData, onVehicleAssign)

        (layoutParams as? MarginLayoutParams)?.setMargins(0, 0, 0, 0)
        requestLayout()
    }
}
