/*
 * Lets the user pair a card reader by typing an address, scanning a barcode or running a Bluetooth
 * scan. Each option opens a child screen for a result. Any address that comes back is wrapped in a
 * PairCardReader intent for CardReaderOptionViewModel. onCreate needs vin and hardware version
 * extras, so the launching Intent should come from start. States collected from the view model
 * switch a ViewFlipper between loading and content pages and color the instruction text. A success
 * state sets isCardPaired and re-runs setUnpairOption, which enables the unpair control.
 */
package feature.cardreader.presentation.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.prironia.android.designsystem.view.viewBinding
import common.misc.Barcodes
import common.ux.Screens
import dagger.hilt.android.AndroidEntryPoint
import feature.cardreader.R
import feature.cardreader.databinding.ActivityCardreaderOptionBinding
import feature.cardreader.onboard.CardReaderOnboardActivity
import feature.cardreader.presentation.CardReaderIntent
import feature.cardreader.presentation.CardReaderOptionViewModel
import feature.cardreader.presentation.CardReaderState
import feature.cardreader.presentation.InputType
import javax.inject.Inject
import kotlinx.coroutines.launch
import lib.logging.Log

@AndroidEntryPoint
class CardReaderOptionActivity : Hilt_CardReaderOptionActivity() {

    /**
     * Hilt injects this field during super.onCreate, so it can be used from then on. Here it only
     * launches the barcode capture screen.
     */
    @Inject
    lateinit var screens: Screens

    /**
     * Pulls the raw barcode string out of the capture screen's result Intent.
     */
    @Inject
    lateinit var barcodes: Barcodes

    private val binding by viewBinding(ActivityCardreaderOptionBinding::inflate)
    private val viewModel by viewModels<CardReaderOptionViewModel>()

    /**
     * vin and hardwareVersion are set first thing in onCreate. Every click handler and pairing
     * intent reads them, so using them earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var vin: String
    private lateinit var hardwareVersion: String
    /**
     * Starts from the launch extra and is set to true only by a success state. An unpair request
     * never resets it here.
     */
    private var isCardPaired: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // error throws IllegalStateException, so an Intent without this extra crashes the screen
        // while it is being created.
        vin = this.intent.getStringExtra(EXTRA_VIN) ?: error("Missing vin")
        hardwareVersion =
            this.intent.getStringExtra(EXTRA_HARDWARE_VERSION) ?: error("Missing hardware version")
        // A missing extra reads as false, which leaves the unpair control disabled.
        isCardPaired = this.intent.getBooleanExtra(EXTRA_IS_CARD_READER_PAIRED, false)

        binding.btnCloseCardReaderOption.setOnClickListener {
            this.finish()
        }

        binding.ctnTypeCardReaderOption.setOnClickListener {
            // The request code is how onActivityResult tells which option produced a result.
            startActivityForResult(CardReaderTypeActivity.start(this), BLE_ADDRESS_TYPE_REQUEST_CODE)
        }

        binding.ctnScanQrCode.setOnClickListener {
            screens.launchForResult(
                Screens.Target.BarcodeCapture,
                BAR_CODE_REQUEST_CODE
            )
        }

        binding.ctnScanBleCardReaderOption.setOnClickListener {
            startActivityForResult(
                Intent(this, CardReaderBluetoothScanActivity::class.java),
                BLE_ADDRESS_SCAN_REQUEST_CODE
            )
        }

        binding.txtHowCardReaderOption.setOnClickListener {
            // Finishing here means onboarding replaces this screen instead of stacking on top of
            // it.
            startActivity(CardReaderOnboardActivity.start(this, vin, hardwareVersion))
            finish()
        }

        setUnpairOption()
        binding.ctnUnpairCardReader.setOnClickListener {
            // The screen does not change isCardPaired for this request. Only the states the view
            // model emits update the screen.
            viewModel.intent(CardReaderIntent.UnpairCardReader(vin, hardwareVersion))
        }

        setupObserver()
    }

    private fun setUnpairOption() {
        // When not paired, the control is both disabled and dimmed to 30% opacity, so it shows as
        // unavailable.
        binding.ctnUnpairCardReader.isEnabled = isCardPaired
        if (isCardPaired) {
            binding.ctnUnpairCardReader.alpha = 1f
        } else {
            binding.ctnUnpairCardReader.alpha = 0.3f
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results are only handled when delivered with RESULT_CANCELED
        if (resultCode != Activity.RESULT_CANCELED) return

        // Unknown request codes are ignored. A null Intent or missing extra also ends without
        // sending any pairing intent.
        when (requestCode) {
            BLE_ADDRESS_TYPE_REQUEST_CODE -> {
                data?.getStringExtra(EXTRA_BLE_ADDRESS_TYPE)?.let {
                    sendBleMacAddress(it, InputType.TEXT)
                }
            }
            BAR_CODE_REQUEST_CODE -> {
                val rawData = data?.let { barcodes.barcodeFromIntent(it) }
                rawData?.let {
                    sendBleMacAddress(it, InputType.QR_CODE)
                }
            }
            BLE_ADDRESS_SCAN_REQUEST_CODE -> {
                // Colons are removed, so "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF". Typed and
                // barcode values are passed on unchanged.
                val scannedBleAddress = data?.getStringExtra(EXTRA_BLE_ADDRESS_TYPE)?.replace(":", "")
                scannedBleAddress?.let {
                    sendBleMacAddress(it, InputType.BLE_SCAN)
                }
            }
        }
    }

    /**
     * All three input paths end here. They differ only in the address string and the InputType
     * that tells the view model where it came from.
     */
    private fun sendBleMacAddress(bleMacAddress: String, inputType: InputType) {
        viewModel.intent(
            CardReaderIntent.PairCardReader(
                vin = vin,
                device = bleMacAddress,
                hardwareVersion = hardwareVersion,
                inputType = inputType
            )
        )
    }

    private fun setupObserver() {
        // The collection is tied to the activity's lifecycleScope and is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            viewModel.stateFlow(this).collect {
                when (it) {
                    is CardReaderState.Loading -> {
                        load(it.msg)
                    }
                    CardReaderState.CardReaderIdle -> {
                        binding.txtCardReaderFindInstructions.setTextColor(getColor(R.color.gray))
                        content(R.string.please_select_an_option)
                    }
                    is CardReaderState.CardReaderFailedResult -> {
                        binding.txtCardReaderFindInstructions.setTextColor(getColor(R.color.gray))
                        binding.txtCardReaderFindInstructions.setTextColor(getColor(R.color.red))
                        content(it.msg)
                    }
                    is CardReaderState.CardReaderSuccessResult -> {
                        isCardPaired = true
                        setUnpairOption()
                        binding.txtCardReaderFindInstructions.setTextColor(getColor(R.color.green))
                        content(it.msg)
                    }
                }

                // Logs each state after the UI has been updated for it.
                Log.verbose(CardReaderOptionActivity::class.java.name, it.toString())
            }
        }
    }

    /**
     * msg is a string resource id that is shown while the loading animation plays.
     */
    private fun load(msg: Int) {
        binding.txtCardReaderFindInstructions.setTextColor(getColor(R.color.gray))
        binding.viewFlipperCardReaderOption.displayedChild = Flipper.LOADING
        binding.txtCardReaderFindInstructions.setText(msg)
        binding.lottieLoadingCardReaderOption.playAnimation()
    }

    /**
     * Pausing the animation stops the loading animation whenever the content page is shown.
     */
    private fun content(id: Int) {
        binding.viewFlipperCardReaderOption.displayedChild = Flipper.CONTENT
        binding.txtCardReaderFindInstructions.setText(id)
        binding.lottieLoadingCardReaderOption.pauseAnimation()
    }

    /**
     * These values are child positions inside the ViewFlipper: content is child 0 and loading is
     * child 1. Reordering the layout's children means changing these values.
     */
    private object Flipper {
        const val LOADING = 1
        const val CONTENT = 0
    }

    companion object {
        private const val EXTRA_VIN = "CARD_READER_OPTION_VIN_EXTRA"
        private const val EXTRA_HARDWARE_VERSION = "CARD_READER_OPTION_HARDWARE_VERSION_EXTRA"
        private const val EXTRA_IS_CARD_READER_PAIRED = "CARD_READER_OPTION_IS_CARD_READER_PAIRED"
        /**
         * This key is public and read from both the typed-address result and the scan result. Both
         * child screens must put their address under this key.
         */
        const val EXTRA_BLE_ADDRESS_TYPE = "EXTRA_BLE_ADDRESS_TYPE"

        private const val BLE_ADDRESS_TYPE_REQUEST_CODE = 1
        private const val BAR_CODE_REQUEST_CODE = 2
        private const val BLE_ADDRESS_SCAN_REQUEST_CODE = 3

        /**
         * Builds the only kind of Intent that onCreate accepts, holding the vin, the hardware
         * version and the paired flag.
         */
        fun start(
            context: Context,
            vin: String,
            hardwareVersion: String,
            isCardReaderPaired: Boolean
        ): Intent {
            return Intent(context, CardReaderOptionActivity::class.java).apply {
                putExtra(EXTRA_VIN, vin)
                putExtra(EXTRA_HARDWARE_VERSION, hardwareVersion)
                putExtra(EXTRA_IS_CARD_READER_PAIRED, isCardReaderPaired)
            }
        }
    }
}
