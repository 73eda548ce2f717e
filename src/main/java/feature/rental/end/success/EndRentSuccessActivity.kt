/*
 * Shows the end-of-rental success screen for the vehicle whose VIN comes in the launching Intent,
 * which the companion builds. onCreate reads the extras, loads the vehicle once through
 * FindVehicle, and writes its plate, its coordinates and the optional target state into Compose
 * state that the screen renders. Confirming finishes the activity.
 */
package feature.rental.end.success

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import common.cow.geo.GeoCoordinateDto
import common.cow.misc.IsaOperationState
import common.vehicle.FindVehicle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.take

@AndroidEntryPoint
class EndRentSuccessActivity : Hilt_EndRentSuccessActivity() {
    @Inject
    lateinit var vehicleProvider: FindVehicle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a VIN there is nothing to look up, so creation fails.
        val vin = intent.getStringExtra(KEY_VIN) ?: throw IllegalArgumentException("Vin is missing")
        val targetState = intent.getStringExtra(KEY_TARGET_STATE)
        setContent {
            var plate by remember { mutableStateOf<String?>(null) }
            var geoCoordinate by remember { mutableStateOf<GeoCoordinateDto?>(null) }
            var operationState by remember { mutableStateOf<IsaOperationState?>(null) }
            // Keyed on the VIN, so recompositions do not repeat the lookup.
            LaunchedEffect(vin) {
                // Only the first emission is used, and a null vehicle leaves plate and coordinate
                // null.
                vehicleProvider.byVin(vin)
                    .take(1)
                    .collect { vehicle ->
                        plate = vehicle?.plate
                        geoCoordinate = vehicle?.geoCoordinate
                        // This is set only once that first emission arrives, so until then the
                        // screen gets null.
                        targetState?.let {
                            operationState = IsaOperationState.valueOf(targetState)
                        }
                    }
            }
            EndRentSuccessScreen(
                plate = plate,
                operationState = operationState,
                geoCoordinate = geoCoordinate,
                onConfirm = ::finish
            )
        }

    }

    companion object {
        private const val KEY_VIN = "endRentalSuccess.KEY_VIN"
        private const val KEY_TARGET_STATE = "KEY_TARGET_STATE"

        /**
         * Builds the Intent but does not launch it, so callers start it themselves.
         */
        fun start(context: Context, targetState: String?, vin: String): Intent {
            return Intent(context, EndRentSuccessActivity::class.java).apply {
                putExtra(KEY_TARGET_STATE, targetState)
                putExtra(KEY_VIN, vin)
            }
        }
    }
}
