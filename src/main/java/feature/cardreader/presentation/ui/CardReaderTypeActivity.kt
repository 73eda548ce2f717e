/*
 * Lets the user type a card reader address and hands it back to the launching screen. The close
 * button just finishes. The sync button trims the field; if text remains, it puts the text under
 * "EXTRA_BLE_ADDRESS_TYPE" in a result intent and finishes. If the field is empty, it shows a
 * toast and the screen stays open.
 */
package feature.cardreader.presentation.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.prironia.android.designsystem.view.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import feature.cardreader.R
import feature.cardreader.databinding.ActivityCardreaderTypeBinding

@AndroidEntryPoint
class CardReaderTypeActivity : Hilt_CardReaderTypeActivity() {

    private val binding by viewBinding(ActivityCardreaderTypeBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.btnCloseCardReaderType.setOnClickListener {
            finish()
        }

        binding.btnSyncMacNumber.setOnClickListener {
            // Trimming means input of only spaces counts as empty and takes the toast branch.
            val macAddress = binding.edtMacCode.text.toString().trim()

            if (macAddress.isNotEmpty()) {
                val intent = Intent().apply {
                    putExtra("EXTRA_BLE_ADDRESS_TYPE", macAddress)
                }
                setResult(RESULT_CANCELED, intent)
                finish()
            } else {
                Toast.makeText(
                    this,
                    R.string.mac_address_empty,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    companion object {

        /**
         * Only builds the intent; the caller must launch it and read the returned extra.
         */
        fun start(context: Context): Intent {
            return Intent(context, CardReaderTypeActivity::class.java)
        }
    }
}
