/*
 * Guides the user through a chain of dropdowns to file a damage report for the vehicle whose VIN
 * came with the start intent. Every spinner selection is passed to ReportDamageViewModel, and
 * update then reacts to each ReportDamageState it emits. The state's syncState says which spinner
 * to refill, whether to show a toast, or that the report was submitted. On submission this screen
 * closes and the detail screen for the new damage opens. Categories are requested in onStart, so
 * the chain starts again from the view model each time the screen becomes visible.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Toast
import androidx.activity.viewModels
import com.prironia.android.base.updateTitle
import com.prironia.android.designsystem.view.viewBinding
import com.prironia.android.serviceapp.feature.fleet.presentation.damages.ReportDamageState
import com.prironia.android.serviceapp.feature.fleet.presentation.damages.ReportDamageViewModel
import dagger.hilt.android.AndroidEntryPoint
import feature.damages.R
import feature.damages.databinding.ActivityReportDamageBinding

@AndroidEntryPoint
class ReportDamageActivity: Hilt_ReportDamageActivity(), AdapterView.OnItemSelectedListener {

    private val model: ReportDamageViewModel by viewModels()
    private val binding by viewBinding(ActivityReportDamageBinding::inflate)

    /**
     * The five adapters are created in setupSpinners, which onCreate runs before any state can
     * reach update, so updateSpinner never sees an uninitialized adapter.
     */
    private lateinit var categoryAdapter: ArrayAdapter<Option>
    private lateinit var itemsAdapter: ArrayAdapter<Option>
    private lateinit var locationsAdapter: ArrayAdapter<Option>
    private lateinit var strengthAdapter: ArrayAdapter<Option>
    private lateinit var typesAdapter: ArrayAdapter<Option>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(binding) {
            setSupportActionBar(toolbar)
            if (supportActionBar != null) {
                with(supportActionBar!!) {
                    setDisplayHomeAsUpEnabled(true)
                    setDisplayShowHomeEnabled(true)
                }
            }
            updateTitle(getString(R.string.report_damage_title))

            setupSpinners()

            btnSubmitReport.setOnClickListener {
                // The VIN is read when the button is clicked. If the intent has no VIN_EXTRA, the
                // click submits nothing and shows no message.
                intent.getStringExtra(VIN_EXTRA)?.let(model::submitReport)
            }
        }

        // This activity is the lifecycle owner, so update receives each state the model emits.
        model.observe(this,::update)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, not only at creation, so categories are requested again after
        // the user returns from another screen.
        model.fetchDamageCategories()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        //NOOP
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
        // The cast holds because each of the five spinners is backed by an ArrayAdapter<Option>.
        val selectedOption = parent.getItemAtPosition(pos) as Option
        // Spinners are matched by view identity, and a parent that matches none of the five is
        // ignored.
        when(parent){
            binding.categories -> model.selectCategory(selectedOption)
            binding.items -> model.selectItem(selectedOption)
            binding.types -> model.selectType(selectedOption)
            binding.locations -> model.selectLocation(selectedOption)
            binding.strength -> model.selectStrength(selectedOption)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun setupSpinners() {
        categoryAdapter = ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item)
        itemsAdapter = ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item)
        locationsAdapter = ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item)
        typesAdapter = ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item)
        strengthAdapter = ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item)

        with(binding) {
            categories.adapter = categoryAdapter
            categories.onItemSelectedListener = this@ReportDamageActivity

            items.adapter = itemsAdapter
            items.onItemSelectedListener = this@ReportDamageActivity
            // Every row except categories starts hidden. A row appears only when updateSpinner
            // gives it more than one option.
            ctnItems.visibility = View.GONE

            locations.adapter = locationsAdapter
            locations.onItemSelectedListener = this@ReportDamageActivity
            ctnLocationsItems.visibility = View.GONE

            types.adapter = typesAdapter
            types.onItemSelectedListener = this@ReportDamageActivity
            ctnTypeItems.visibility = View.GONE

            strength.adapter = strengthAdapter
            strength.onItemSelectedListener = this@ReportDamageActivity
            ctnStrength.visibility = View.GONE
        }
    }

    private fun update(state: ReportDamageState){
        with(binding) {
            // The button follows isValid on every state, whatever syncState is.
            btnSubmitReport.isEnabled = state.isValid
        }
        when (val syncState = state.syncState) {
            // Message
            is SyncState.Message -> Toast.makeText(this, syncState.message, Toast.LENGTH_SHORT).show()

            // Options
            is SyncState.CategoryOptions -> updateSpinner(binding.ctnCategories,binding.categories,categoryAdapter,state.categoryOptions)
            is SyncState.ItemOptions     -> updateSpinner(binding.ctnItems, binding.items, itemsAdapter, state.itemOptions)
            is SyncState.TypeAndLocationOptions     -> {
                // Locations and types come from the same state, so both spinners are refilled
                // together.
                updateSpinner(binding.ctnLocationsItems, binding.locations, locationsAdapter, state.locationOptions)
                updateSpinner(binding.ctnTypeItems, binding.types, typesAdapter, state.typeOptions)
            }
            is SyncState.StrengthOptions -> updateSpinner(binding.ctnStrength, binding.strength, strengthAdapter, state.strengthOptions)

            // End
            is SyncState.ReportSubmitted -> {
                // The screen finishes and then launches the detail screen with the submitted
                // damage, so the report form is not left in the back stack.
                finish()
                startActivity(DamageDetailActivity.start(this,syncState.damage))
            }

            SyncState.Loading,
            SyncState.Nothing -> Unit

            SyncState.SetDamageTree -> { }
        }
    }

    private fun updateSpinner(wrapper: LinearLayout, spinner: Spinner, adapter: ArrayAdapter<Option>, options: List<Option>? = null) {
        adapter.clear()
        spinner.setSelection(-1) // Reset selected option
        if (options != null) adapter.addAll(options)
        // With two options the row shows. With exactly one option the row is hidden, but the
        // adapter still holds that option. With null the row is hidden and the adapter is empty.
        wrapper.visibility = if(options != null && options.size > 1) View.VISIBLE else View.GONE
    }

    companion object {
        private const val VIN_EXTRA = "VIN_EXTRA"

        /**
         * Builds the intent that opens this screen. The VIN is stored under VIN_EXTRA, which the
         * submit button reads back.
         */
        fun start(context: Context, vin: String) = Intent(context, ReportDamageActivity::class.java)
            .putExtra(VIN_EXTRA, vin)
    }

}
