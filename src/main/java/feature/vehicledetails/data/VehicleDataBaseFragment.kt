/*
 * Loads a vehicle's details by VIN and shows them as a list with dividers, leaving subclasses to
 * decide which rows the loaded details become. The VIN is sent to the model in onCreate, and each
 * state the model emits once the view exists is turned into rows and handed to the recycler
 * helper. While loading, or while there are no details yet, fixed skeleton rows are shown instead.
 * The binding exists only between onCreateView and onDestroyView, so a state that arrives outside
 * that window is ignored.
 */
package feature.vehicledetails.data

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.prironia.android.designsystem.view.context
import common.cow.vehicle.IsaVehicleDetailsDto
import common.ux.DataFormatting
import feature.vehicledetails.R
import feature.vehicledetails.databinding.FragmentVehicleDataListBinding
import javax.inject.Inject
import lib.presentation.recycler

internal abstract class VehicleDataBaseFragment : Fragment() {

    @Inject internal lateinit var formatting: DataFormatting

    private val model by viewModels<VehicleDataModel>()

    private var binding: FragmentVehicleDataListBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing bundle or a missing "vin" key falls back to an empty VIN instead of throwing.
        val vin = arguments?.getString("vin") ?: ""
        model.showByVin(vin)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentVehicleDataListBinding.inflate(inflater, container, false).apply {
            // The root itself takes the item decoration, so the inflated root is the list view.
            root.addItemDecoration(DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL))
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model.observe(viewLifecycleOwner, ::update)
    }

    /**
     * Called only when the state is not loading and its details are non-null.
     */
    internal abstract fun IsaVehicleDetailsDto.createDataList(): List<VehicleDataItem>

    private fun update(state: VehicleDataState) {
        binding?.root?.recycler(
            id = R.id.list,
            data = toItemsList(state),
            type = { getLayout(it) },
            create = { parent, type -> layoutInflater.inflate(type, parent, false) },
            sameItem = { old, new -> old.isSame(new) },
            bind = { view, item -> view.bind(item) }
        )
    }

    /**
     * Loading and KeyValue rows share one layout, and bind switches it between skeleton and
     * content.
     */
    private fun getLayout(item: VehicleDataItem) =
        when (item) {
            is VehicleDataItem.Header -> R.layout.item_header
            else -> R.layout.item_title_subtitle_with_image
        }

    /**
     * The loading flag wins even when details already exist, so a refresh shows placeholders
     * again.
     */
    private fun toItemsList(state: VehicleDataState): List<VehicleDataItem> =
        if (state.loading || state.details == null) {
            createLoadingList()
        } else {
            state.details!!.createDataList()
        }

    /**
     * Two headers, each followed by 5 placeholders, give 12 rows.
     */
    private fun createLoadingList(): List<VehicleDataItem> {
        val placeholders = generateSequence { VehicleDataItem.Loading }.take(LOADING_PLACEHOLDERS_COUNT).toList()
        val vehicleStatus = listOf(VehicleDataItem.Header(getString(R.string.filter_header_vehicle_status))) + placeholders
        val keyCards = listOf(VehicleDataItem.Header(getString(R.string.key_cards_title))) + placeholders

        return vehicleStatus + keyCards
    }

    private companion object {
        const val LOADING_PLACEHOLDERS_COUNT = 5
    }
}
