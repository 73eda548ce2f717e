/*
 * Shows a fixed layout and keeps no binding or state, so nothing needs clearing when the view is
 * destroyed.
 */
package feature.cardreader.onboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

import feature.cardreader.databinding.FragmentCardreaderFindBinding

/**
 * First onboarding page: where to find the card reader in the vehicle.
 */
internal class CardReaderFindFragment : Fragment() {

    /**
     * Passes false for attachment because the fragment manager adds the returned root to container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentCardreaderFindBinding.inflate(inflater, container, false).root

    companion object {
        fun newInstance() = CardReaderFindFragment()
    }
}
