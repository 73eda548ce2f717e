/*
 * Shows a swipe-to-refresh list of stations, or an empty-state text and image when the list is
 * empty. The host assigns both callbacks, and each updateState call ends the refresh spinner and
 * swaps between the list and the empty state. The adapter is built lazily from the injected
 * formatter and the click callback.
 */
package feature.digitalfueling.shell.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.prironia.android.designsystem.view.layoutInflater
import common.ux.DataFormatting
import dagger.hilt.android.AndroidEntryPoint
import feature.digitalfueling.databinding.ViewGasStationListBinding
import feature.digitalfueling.shell.ShellStationData
import javax.inject.Inject

@AndroidEntryPoint
class GasStationListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Hilt_GasStationListView(context, attrs, defStyleAttr) {

    private val viewBinding: ViewGasStationListBinding =
        ViewGasStationListBinding.inflate(context.layoutInflater, this, true)

    @Inject
    internal lateinit var dataFormatting: DataFormatting

    /**
     * Built on first access, so dataFormatting must be injected and onItemClicked assigned before
     * the first non-empty updateState. Otherwise the lateinit read throws. A later reassignment of
     * onItemClicked is not seen by the adapter.
     */
    private val adapter: GasStationAdapter by lazy {
        GasStationAdapter(dataFormatting, onItemClicked)
    }

    /**
     * Must be assigned before the user can swipe, or the refresh listener throws on the
     * uninitialized lateinit.
     */
    lateinit var onRefresh: () -> Unit

    lateinit var onItemClicked: (ShellStationData) -> Unit

    init {
        viewBinding.swipeRefresh.setOnRefreshListener {
            onRefresh()
        }
    }

    fun updateState(list: List<ShellStationData>) {
        // Cleared on both branches, so an empty result also stops the spinner.
        viewBinding.swipeRefresh.isRefreshing = false

        if (list.isEmpty()) {
            viewBinding.rvGasStations.visibility = View.GONE
            viewBinding.tvEmpty.visibility = View.VISIBLE
            viewBinding.imgEmpty.visibility = View.VISIBLE
            return
        }

        viewBinding.tvEmpty.visibility = View.GONE
        viewBinding.imgEmpty.visibility = View.GONE
        viewBinding.rvGasStations.visibility = View.VISIBLE
        // Attaching happens only here, so the RecyclerView has no adapter until the first
        // non-empty list arrives.
        viewBinding.rvGasStations.adapter = adapter
        adapter.submitList(list)
    }

}
