/*
 * Shows the card reader onboarding as a two-page swipeable pager, built from a VIN and a hardware
 * version passed as intent extras. onCreate requires both extras, builds the find page and the QR
 * code page, gives them to the adapter and links the dots indicator to the pager. The close button
 * ends the activity.
 */
package feature.cardreader.onboard

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.prironia.android.designsystem.view.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import feature.base.LeaveOnIdle
import feature.cardreader.databinding.ActivityCardreaderOnboardBinding

@AndroidEntryPoint
internal class CardReaderOnboardActivity : Hilt_CardReaderOnboardActivity(), LeaveOnIdle {

    private val binding by viewBinding(ActivityCardreaderOnboardBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If either extra is missing, creation throws; start always puts both.
        val vin = intent?.extras?.getString(EXTRA_VIN) ?: throw IllegalArgumentException(
            "Missed vin"
        )
        val hardware =
            intent?.extras?.getString(EXTRA_HARDWARE_VERSION) ?: throw IllegalArgumentException(
                "Missed hardware version"
            )
        // List order is page order: the find page comes first, then the QR page, which alone takes
        // the VIN and hardware version.
        val list = listOf(
            CardReaderFindFragment.newInstance(),
            CardReaderQrCodeFragment.newInstance(vin, hardware)
        )
        val adapter = CardReaderOnboardAdapter(this, list)
        binding.viewPagerCardReaderInstructions.adapter = adapter
        binding.dotsIndicator.setViewPager2(binding.viewPagerCardReaderInstructions)
        binding.btnCloseCardReader.setOnClickListener {
            finish()
        }
    }


    companion object {
        private const val EXTRA_VIN = "CARD_READER_ONBOARD_VIN_EXTRA"
        private const val EXTRA_HARDWARE_VERSION =
            "CARD_READER_ONBOARD_HARDWARE_VERSION_EXTRA"

        /**
         * This only builds the Intent, and the caller must still launch it.
         */
        fun start(context: Context, vin: String, hardwareVersions: String) =
            Intent(context, CardReaderOnboardActivity::class.java).apply {
                putExtra(EXTRA_VIN, vin)
                putExtra(EXTRA_HARDWARE_VERSION, hardwareVersions)
            }
    }
}
