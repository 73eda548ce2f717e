/*
 * Builds the intents that open the card reader onboarding screen and the option screen, passing
 * the vin, hardware version and pairing flag to each activity's start helper.
 */
package feature.cardreader

import android.content.Context
import android.content.Intent
import feature.cardreader.onboard.CardReaderOnboardActivity
import feature.cardreader.presentation.ui.CardReaderOptionActivity

object CardReaderModule {
    fun cardReaderOnboardIntent(context: Context, vin: String, hwVersion: String): Intent {
        return CardReaderOnboardActivity.start(context, vin, hwVersion)
    }

    fun cardReaderOptionIntent(context: Context, vin: String, hwVersion: String, paired: Boolean): Intent {
        return CardReaderOptionActivity.start(context, vin, hwVersion, paired)
    }

}
