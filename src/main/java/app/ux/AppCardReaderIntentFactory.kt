/*
 * Builds the Intent that opens the card reader feature, choosing the options screen or the
 * onboarding flow from a persisted onboarding flag and the pairing status of the currently rented
 * vehicle.
 */
package app.ux

import android.content.Context
import android.content.Intent
import common.cow.vehicle.Vehicle
import common.data.PersistentBlackboard
import common.rental.RentedVehicle
import feature.cardreader.CardReaderModule
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppCardReaderIntentFactory @Inject constructor(
    private val blackboard: PersistentBlackboard,
    private val rentedVehicle: RentedVehicle
) {
    operator fun invoke(context: Context): Intent {
        val blackboardOnboardedStatus: Boolean? = blackboard.get(PersistentBlackboard.Key.CardReaderOnboarded)
        val vehicle: Vehicle? = rentedVehicle.acquireCurrent()
        val vin: String = vehicle?.vin.orEmpty()
        val hwVersion: String = vehicle?.hardwareVersion.orEmpty()
        val apiPairedStatus: Boolean? = vehicle?.isaKeyCardHolderStatus?.cardReaderPaired
        // Onboarded only when the stored flag is true and the vehicle reports a pairing status.
        // For example, flag true but no rented vehicle gives a null status, so onboarding is
        // shown. A non-null status here is what makes the !! on the next line hold.
        val isOnboarded = blackboardOnboardedStatus == true && apiPairedStatus != null
        return if (isOnboarded) CardReaderModule.cardReaderOptionIntent(context, vin, hwVersion, apiPairedStatus!!)
        else CardReaderModule.cardReaderOnboardIntent(context, vin, hwVersion)
    }
}
