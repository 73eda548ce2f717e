/*
 * Shows one vehicle's details as swipeable tabbed pages, driven by a view model. onCreate reads
 * the vin from the intent and finishes at once if it is absent. Otherwise it builds the pager and
 * tabs, swipe-to-refresh and the stop-over actions, subscribes updateState to the model's state,
 * and only then asks the model to load that vin. The page-change callback keeps currentPage
 * current. The two tab getters read it, together with pages, to decide whether refresh is enabled
 * and how the stop-over actions are updated.
 */
package feature.vehicledetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.prironia.android.designsystem.view.viewBinding
import com.google.android.material.tabs.TabLayoutMediator
import common.ux.Fragments
import dagger.hilt.android.AndroidEntryPoint
import feature.vehicledetails.databinding.ActivityVehicleDetailBinding
import feature.vehicledetails.scan.Duration
import feature.vehicledetails.scan.formatDuration
import feature.vehicledetails.stopover.StopOverActions
import feature.vehicledetails.stopover.StopOverModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import lib.presentation.setShowing
import lib.util.observeScreenEffects
import androidx.viewpager2.widget.ViewPager2

@AndroidEntryPoint
class VehicleDetailActivity : Hilt_VehicleDetailActivity() {

    @Inject
    internal lateinit var fragments: Fragments

    private val stopOverModel: StopOverModel by viewModels()
    private val model: VehicleDetailModel by viewModels()

    private val binding by viewBinding(ActivityVehicleDetailBinding::inflate)
    /**
     * Null when the intent has no vin extra, which makes onCreate finish before any setup.
     */
    private val vin by lazy { intent.getStringExtra(KEY_VIN) }
    // -1 means no tab was requested
    private val initialTab by lazy { intent.getIntExtra(KEY_TAB, -1).takeIf { it != -1 } }

    private val stopOverActions: StopOverActions by lazy { StopOverActions(this, stopOverModel, binding) }
    /**
     * Changed only by the page-change callback, so it stays 0 until the pager reports a selected
     * page.
     */
    private var currentPage: Int = 0

    /**
     * Assigned in setupViewPager. The tab getters, and therefore updateState, must not run before
     * that call.
     */
    private lateinit var pages: VehicleDetailPages

    private val damageTabActive: Boolean
        get() = pages.isDamagesTab(currentPage)

    private val sensorEventTabActive: Boolean
        get() = pages.isSensorEventTab(currentPage)

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.also {
            it.title = getString(R.string.title_activity_vehicle_detail)
            setSupportActionBar(it)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Returning here skips the pager, refresh, stop-over setup and model loading entirely.
        val vin = this.vin ?: run { finish(); return }

        setupViewPager(vin)
        setupRefresh()
        setupStopOverActions()

        // The model's screen effects are used here only to stop the refresh spinner.
        model.observeScreenEffects(this) { clearRefresh() }

        // The state observer is registered before the load request below is made.
        model.observe(this, ::updateState)
        model.showByVin(vin)
    }

    private fun clearRefresh() {
        binding.swipeContainer.isRefreshing = false
    }

    private fun setupStopOverActions() {
        stopOverActions.onCreate()
    }

    private fun setupRefresh() {
        binding.swipeContainer.setOnRefreshListener { model.refresh() }
    }

    private fun setupViewPager(vin: String) {
        pages = VehicleDetailPages(this, vin, fragments)

        binding.fragmentPager.adapter = pages
        TabLayoutMediator(
            binding.tabs, binding.fragmentPager
        ) { tab, position ->
            tab.text = pages.getName(position)
        }.attach()
        binding.fragmentPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                // On the sensor-event tab, pull-to-refresh is disabled. On the damages tab, the
                // stop-over actions are updated with false.
                override fun onPageSelected(position: Int) {
                    currentPage = position
                    binding.swipeContainer.isEnabled = !sensorEventTabActive
                    stopOverActions.update(!damageTabActive)
                }
            }
        )

        // Jumps without animation to the index set by createIntent, for example 3 when started on
        // the damages tab.
        initialTab?.let {
            binding.fragmentPager.setCurrentItem(it, false)
        }
    }

    internal fun updateState(state: VehicleDetailState) {
        binding.evacBanner.isVisible = state.evacModeActive
        binding.evacBanner.setOnClickListener {
            model.startEvacMode()
        }

        // If both modes are active, the infleet label wins because its branch is checked first.
        val specialMode = when {
            state.infleetModeActive -> R.string.infleetModeActive
            state.installationModeActive -> R.string.item_vehicle_installation_mode_label
            else -> null
        }

        binding.specialModeBanner.setShowing(specialMode != null)
        specialMode?.let {
            binding.specialModeBanner.setText(it)
        }

        binding.rentalDurationBanner.isVisible = state.rented != null
        // Stop-over action buttons may only be shown while the vehicle is rented.
        stopOverActions.canShowActionButtons = state.rented != null
        stopOverActions.update(!damageTabActive)

        // A null duration is formatted as 0 minutes. Otherwise the minutes are split over days,
        // hours and minutes.
        val duration = Duration(
            state.rentalDurationMinutes ?: 0L,
            TimeUnit.MINUTES,
            timeUnits = listOf(TimeUnit.DAYS, TimeUnit.HOURS, TimeUnit.MINUTES),
            roundUpUnit = TimeUnit.MINUTES
        )
        binding.rentalDurationBanner.text = getString(R.string.rental_running, duration.formatDuration(this@VehicleDetailActivity))
        // This overrides the visibility set from rented above, so the banner follows
        // rentalDurationMinutes alone.
        binding.rentalDurationBanner.isVisible = state.rentalDurationMinutes != null
    }

    companion object {
        private const val KEY_VIN = "vin"
        private const val KEY_TAB = "tab"
        /**
         * If both flags are true, the damages tab (3) wins. If neither is set, no tab extra is
         * added, initialTab is null and the pager opens on its first page.
         */
        fun createIntent(context: Context, vin: String, startOnDamagesTab: Boolean, startOnCarvalooTab: Boolean) =
            Intent(
                context, VehicleDetailActivity::class.java
            ).putExtra(KEY_VIN, vin).apply {
                when {
                    startOnDamagesTab -> putExtra(KEY_TAB, 3)
                    startOnCarvalooTab -> putExtra(KEY_TAB, 4)
                }
            }
    }
}
