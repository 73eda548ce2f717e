/*
 * Shows the digital charging Compose page in a Hilt-injected activity and closes the activity when
 * the page signals that it is done.
 */
package feature.digitalcharging.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

import dagger.hilt.android.AndroidEntryPoint

import feature.digitalcharging.presentation.ui.screen.DigitalChargingPage

@AndroidEntryPoint
internal class DigitalChargingActivity: Hilt_DigitalChargingActivity() {
    companion object {
        /**
         * The two arguments select the android Intent constructor rather than this one-argument
         * factory.
         */
        fun Intent(context: Context): Intent = Intent(context, DigitalChargingActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            DigitalChargingPage {
                finish()
            }
        }
    }
}
