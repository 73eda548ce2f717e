/*
 * Shows a list of Bluetooth card readers supplied by a view model and hands the tapped reader's
 * mac back to the calling activity. onCreate attaches the list, then starts collecting view-model
 * state, then wires the close button. Each collected state goes to updateState, which either
 * refreshes the adapter's list or, on failure, shows a toast and closes the screen.
 */
package feature.cardreader.presentation.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.prironia.android.designsystem.view.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import feature.cardreader.R
import feature.cardreader.databinding.ActivityCardreaderBleScanBinding
import feature.cardreader.presentation.CardReaderBluetoothScanState
import feature.cardreader.presentation.CardReaderBluetoothScanViewModel
import feature.cardreader.presentation.ui.adapter.CardReadersAdapter
import kotlinx.coroutines.launch

@AndroidEntryPoint
internal class CardReaderBluetoothScanActivity : Hilt_CardReaderBluetoothScanActivity() {

    private val viewBinding by viewBinding(ActivityCardreaderBleScanBinding::inflate)
    private val viewModel: CardReaderBluetoothScanViewModel by viewModels()
    /**
     * One adapter per activity instance, shared by setupRecyclerView and updateState.
     */
    private val adapter = CardReadersAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter and its selection listener are set up before collection starts, so the first
        // state always finds them in place.
        setupRecyclerView()
        setupViewModel()
        setUpClickListeners()
    }

    private fun setUpClickListeners() {
        viewBinding.close.setOnClickListener {
            finish()
        }
    }

    private fun setupRecyclerView() {
        viewBinding.cardReadersRecyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.cardReadersRecyclerView.adapter = adapter
        adapter.cardReaderSelectedListener = { cardReader ->
            val resultIntent = Intent()
            resultIntent.putExtra("EXTRA_BLE_ADDRESS_TYPE", cardReader.mac)
            setResult(Activity.RESULT_CANCELED, resultIntent)
            finish()
        }
    }

    private fun setupViewModel() {
        lifecycleScope.launch {
            // The launched coroutine's scope is passed in, so collection stops when lifecycleScope
            // is cancelled on destroy.
            viewModel.stateFlow(this).collect {
                updateState(it)
            }
        }
    }

    internal fun updateState(state: CardReaderBluetoothScanState) {
        // Any other state leaves the current list unchanged.
        if (state is CardReaderBluetoothScanState.DevicesFound) {
            adapter.updateCardReaders(state.devices)
        } else if (state is CardReaderBluetoothScanState.Failure) {
            Toast.makeText(this, R.string.please_try_again, Toast.LENGTH_SHORT).show()
            finish()
        }
    }
}
