/*
 * Runs the pairing screen for one vehicle. It reads the vin and plate extras and hands them to the
 * view model, then redraws the whole screen from every InversPairingState the model delivers to
 * update. The stage field decides which of the loading indicator, the CloudBoxx section and the
 * key-tag section is shown. Every user action goes back to the model as a call: buttons, list
 * rows, the mock switch, the configuration spinner, pull-to-refresh, the unpair confirmation and
 * scan results. The activity keeps no pairing state of its own.
 */
package feature.pairtag

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.prironia.android.configuration.VehicleConfig
import com.prironia.android.designsystem.view.viewBindings
import common.AppBuildConfig
import common.misc.Barcodes
import dagger.hilt.android.AndroidEntryPoint
import feature.base.LeaveOnIdle
import feature.pairtag.InversPairingStage.CLOUDBOXX_PAIRING
import feature.pairtag.InversPairingStage.KEY_TAG_PAIRING
import feature.pairtag.InversPairingStage.LOADING
import feature.pairtag.databinding.InversPairingActivityBinding
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import javax.inject.Inject
import lib.presentation.busy
import lib.presentation.button
import lib.presentation.enabled
import lib.presentation.error
import lib.presentation.getString
import lib.presentation.gone
import lib.presentation.image
import lib.presentation.onTap
import lib.presentation.recycler
import lib.presentation.showing
import lib.presentation.spinner
import lib.presentation.status
import lib.presentation.subtitle
import lib.presentation.switch
import lib.presentation.text
import lib.presentation.view
import lib.presentation.visible
import lib.util.Dismissable
import lib.util.ui.Dialogs
import lib.util.ui.Message.Companion.res

@AndroidEntryPoint
class InversPairingActivity : Hilt_InversPairingActivity(),
    LeaveOnIdle {

    /**
     * Injected by Hilt. TEST_OPTIONS in buildConfig decides whether the mock-scan switch appears.
     */
    @Inject internal lateinit var buildConfig: AppBuildConfig
    @Inject internal lateinit var dialogs: Dialogs
    @Inject internal lateinit var barcodes: Barcodes

    private val binding by viewBindings<InversPairingActivityBinding>()

    internal val model by viewModels<InversPairingActivityModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("Pairing")

        // Either extra is null when the launching intent lacks it, and the model receives it
        // unchanged.
        val vin = intent.getStringExtra("vin")
        val plate = intent.getStringExtra("plate")
        model.setVehicleData(vin, plate)

        // Each state delivered to this observer re-binds every view, so update must tolerate being
        // run repeatedly with the same state.
        model.observe(this, ::update)

        // The safe call means a layout without swipe_refresh simply gets no pull-to-refresh. When
        // the view is present, pulling asks the model to refresh.
        binding.root.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
            ?.setOnRefreshListener { model.refresh() }
    }

    internal fun update(state: InversPairingState) = with(binding.root) {
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.apply {
            // The refresh spinner shows only for a busy state whose status is exactly
            // "Refreshing...", so other busy work does not trigger it.
            isRefreshing = state.busy && state.status == "Refreshing..."
        }

        // An explicit error takes precedence over the single-tag warning. For example, with a null
        // error and showSingleTagWarning true, the text asks the user to remove all key tags.
        val errorState = when {
            state.error != null -> state.error
            state.showSingleTagWarning -> "Please remove all key tags to continue pairing"
            else -> null
        }
        // Exactly one of status and error is visible. Status wins whenever it is non-null, so a
        // status of "Pairing" plus an error hides the error. When both are null, the status view
        // shows.
        status { state.status }.showing = state.status != null || errorState == null
        error { errorState }.showing = state.status == null && errorState != null

        text(R.id.pairing_info_license_plate).text = getString(R.string.pairing_info_license_plate, state.licensePlate)
        text(R.id.pairing_info_qnr).text = getString(R.string.pairing_info_qnr, state.qnr)
        text(R.id.pairing_info_vin).text = getString(R.string.pairing_info_vin, state.vin)

        // The switch shows only in test builds, and each toggle is forwarded to the model.
        switch(isOn = state.mockScan, onToggle = { b ->
            model.toggleMock(b)
        }).showing = buildConfig.TEST_OPTIONS

        // Unpairing goes through a confirmation dialog. The button appears only in the key-tag
        // stage and is disabled while busy.
        button(R.id.pairing_cloudboxx_unpair, onClick = { confirmUnpairCloudBoxx() }) {
            enabled = !state.busy
            visible = state.stage == KEY_TAG_PAIRING
        }

        busy.showing = state.stage == LOADING

        view(R.id.pairing_cloudboxx_section).apply {
            showing = state.stage == CLOUDBOXX_PAIRING
            bindCloudBoxxPage(state)
        }

        view(R.id.pairing_key_tag_section).apply {
            showing = state.stage == KEY_TAG_PAIRING
            bindKeyTagPage(state)
        }

        view(R.id.pairing_configuration_container).apply {
            // The container is hidden when there are no configurations, and it is enabled only
            // during the CloudBoxx stage.
            showing = !state.configurations.isEmpty()
            enabled = state.stage == CLOUDBOXX_PAIRING
            with(binding) {
                spinner<VehicleConfig>(
                    R.id.pairing_configuration_selector,
                    R.layout.configuration_item,
                    { item, config ->
                        item.text(R.id.text).text = config.vehicleConfigId
                    },
                    R.layout.configuration_item_details,
                    { item, config ->
                        item.text(R.id.text).text = config.vehicleConfigId
                        // The details row hides its subtext when a configuration has no
                        // description.
                        item.text(R.id.subtext).gone = config.description == null
                        item.text(R.id.subtext).text = config.description
                    },
                    state.configurations.size > 1
                )

                // The selectConfigItem placeholder is put first, so two configurations produce
                // three entries. A selection is reported through model.selectConfiguration.
                spinner(
                    R.id.pairing_configuration_selector,
                    listOf(VehicleConfig.selectConfigItem) + state.configurations,
                    state.selectedConfiguration,
                    true,
                    model::selectConfiguration
                )
            }
        }
    }

    // Bind Cloudboxx-related UI section
    private fun View.bindCloudBoxxPage(state: InversPairingState) {
        busy.visible = state.busy
        // Scanning is blocked while configurations exist and the placeholder is still selected; in
        // that case both scan buttons are disabled and the warning is shown. With no
        // configurations, only busy gates scanning.
        val shouldSelectConfiguration = state.configurations.isNotEmpty() && state.selectedConfiguration == VehicleConfig.selectConfigItem
        val enabled = !state.busy && !shouldSelectConfiguration
        button(R.id.pairing_cloudboxx_scan_ble, isEnabled = enabled, onClick = { model.onCloudBoxxScanBle() })
        button(R.id.pairing_cloudboxx_scan_qnr, isEnabled = enabled, onClick = { model.onCloudBoxxScanQnr() })
        // The card-reader button is not disabled while busy.
        button(R.id.btnPairCardReader, onClick = { model.pairCardReader() })
        view(R.id.pairing_configuration_warning_text).visibility = if (shouldSelectConfiguration) View.VISIBLE else View.GONE
        recycler(data = state.scanned, type = { R.layout.cloudboxx }) { row, boxx -> with(row) {
            text(R.id.subtitle) { boxx.qnr }
            text(R.id.text) { "RSSI: ${boxx.signalStrength} MAC: ${boxx.macAddress}" }
            // The tap pairs this box with the configuration that was selected when this state was
            // bound.
            onTap { model.onPairCloudBoxx(boxx, state.selectedConfiguration) }
        } }
    }

    // Bind Key-tag-related UI section
    private fun View.bindKeyTagPage(state: InversPairingState) {
        recycler(data = state.tags, type = { R.layout.pair_tag_view }) { row, tag -> with(row) {
            // Every row shares the same pair condition: no single-tag warning and not busy.
            val canPair = !state.singleTagWarning && !state.busy
            // Unpair needs a non-blank tag UID, so rows showing "n/a" cannot be unpaired.
            val canUnpair = !(tag.tagUid.isNullOrBlank()) && !state.busy
            subtitle { tag.tagType.name }
            // Only the row whose tag type matches busyTag shows progress.
            busy.visible = state.busy && state.busyTag == tag.tagType
            button(R.id.pairing_key_tag_pair, isEnabled = canPair, onClick = { model.readAndPair(tag.tagType) })
            button(R.id.pairing_key_tag_unpair, isEnabled = canUnpair, onClick = { model.unpair(tag.tagType) })
            text(R.id.pairing_key_tag_id) { getString(R.string.pairing_key_tag_id, tag.tagUid ?: "n/a") }
            // The missing and present icons are mutually exclusive, chosen by inHolder.
            image(R.id.pairing_key_tag_missing).gone = tag.inHolder
            image(R.id.pairing_key_tag_present).showing = tag.inHolder
        } }
        button(R.id.btnPairCardReader, onClick = { model.pairCardReader() })
    }

    /**
     * Returns the dialog handle. Only the positive choice unpairs the CloudBoxx; cancelling does
     * nothing.
     */
    internal fun confirmUnpairCloudBoxx(): Dismissable =
        Dialogs.Spec.Alert(
            this,
            message = res(R.string.unpair_vehicle_warning_message),
            title = res(R.string.unpair_vehicle_warning_title),
            positive = res(R.string.action_ok),
            negative = res(R.string.btnCancel)
        ).let { dialogs.alert(it) { choice ->
            if (choice == Dialogs.Choice.POSITIVE) model.unpairCloudBoxx()
        }}.autoDismiss("dialog")

    /**
     * Up navigation finishes the activity with its exit transition and reports the event as
     * handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        supportFinishAfterTransition()
        return true
    }

    /**
     * Any result that carries data is parsed for a barcode, whatever the request or result code. A
     * found code starts scan-and-pair, and no code leaves the state unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        data?.let(barcodes::barcodeFromIntent)?.let { code ->
            model.onScanAndPairCloudBoxx(code)
        }
    }
}
