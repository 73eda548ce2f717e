/*
 * Last onboarding page: it reads the VIN and hardware version from its arguments and wires up the
 * start button. A tap marks onboarding as done in the persistent blackboard and launches the
 * option activity with both values and the current vehicle's paired flag. It then finishes the
 * host activity. The view binding is held only between onCreateView and onDestroyView.
 */
package feature.cardreader.onboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import common.data.PersistentBlackboard
import common.rental.RentedVehicle

import dagger.hilt.android.AndroidEntryPoint

import feature.cardreader.databinding.FragmentCardreaderQrCodeBinding
import feature.cardreader.presentation.ui.CardReaderOptionActivity

import javax.inject.Inject

@AndroidEntryPoint
internal class CardReaderQrCodeFragment : Hilt_CardReaderQrCodeFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep a destroyed
     * view.
     */
    private var binding: FragmentCardreaderQrCodeBinding? = null

    @Inject
    internal lateinit var blackboard: PersistentBlackboard

    @Inject
    internal lateinit var rentedVehicle: RentedVehicle

    companion object {
        private const val EXTRA_VIN = "CARD_READER_QR_CODE_VIN_EXTRA"
        private const val EXTRA_HARDWARE_VERSION = "CARD_READER_QR_CODE_HARDWARE_VERSION_EXTRA"

        /**
         * Only this factory sets the arguments that onViewCreated requires; a fragment built any
         * other way throws there.
         */
        fun newInstance(vin: String, hardware: String) = CardReaderQrCodeFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_VIN, vin)
                putString(EXTRA_HARDWARE_VERSION, hardware)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCardreaderQrCodeBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val vin = arguments?.getString(EXTRA_VIN) ?: throw IllegalArgumentException("Missed vin")
        val hardware = arguments?.getString(EXTRA_HARDWARE_VERSION)
            ?: throw IllegalArgumentException("Missed hardware version")
        binding?.btnStartScanCardReader?.setOnClickListener {
            // When the fragment is detached, activity is null and the tap does nothing.
            activity?.let {
                blackboard[PersistentBlackboard.Key.CardReaderOnboarded] = true
                // The paired flag is false when no current vehicle is returned or any part of its
                // status chain is null.
                startActivity(
                    CardReaderOptionActivity.start(
                        it,
                        vin,
                        hardware,
                        rentedVehicle.acquireCurrent()?.isaKeyCardHolderStatus?.cardReaderPaired
                            ?: false
                    )
                )
                // Finishing the host after the launch means back does not return to this pager.
                it.finish()
            }
        }
    }
}
