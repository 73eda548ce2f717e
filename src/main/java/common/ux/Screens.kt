/*
 * Declares a navigation contract in which each destination is a value of the sealed Target type,
 * and parameterised destinations carry their arguments as data-class fields. Implementations map a
 * Target to an Android Intent, start it directly, or start it so that a result comes back under a
 * request code.
 */
package common.ux

import android.content.Intent
import common.cow.digitalfueling.shell.DigitalFuelingRestoredState
import core.vehicles.TaskData

interface Screens {
    data class VehicleSpec(
        val vin: String,
        val vehicleCode: String?,
        val hwVersion: String?,
        val macAddress: String?
    )

    /**
     * Being sealed, a `when` over Target must handle each destination to be exhaustive.
     */
    sealed interface Target {
        object BarcodeCapture : Target
        object BarcodeCaptureQnr : Target
        data class NavigateTo(val latitude: Double, val longitude: Double) : Target
        /**
         * Omitted arguments default to the Shell type and a null restored state.
         */
        data class DigitalFueling(
            val vin: String,
            val hwVersion: String,
            val type: Type = Type.Shell,
            val state: DigitalFuelingRestoredState? = null
        ) : Target {
            enum class Type {
                Q8, Shell
            }
        }

        object CardReader : Target
        object EndRental : Target
        object PairTag : Target
        object Settings : Target
        object Home : Target
        object LocationSettings : Target
        object TripDetails : Target
        data class DigitalCharging(val vin: String) : Target
        data class EvaMode(val vin: String, val vehicleCode: String, val macAddress: String) : Target
        data class TaskZoneMap(val geoJson: String) : Target
        data class TaskDetails(val task: TaskData) : Target
        /**
         * Both tab flags default to false, and nothing here stops both from being true.
         */
        data class VehicleDetails(
            val vin: String,
            val startOnDamagesTab: Boolean = false,
            val startOnCarvalooTab: Boolean = false
        ) : Target

        data class Login(val noServiceAccount: Boolean = false) : Target
        data class StartRental(val vehicleSpec: VehicleSpec, val evaMode: Boolean = false) : Target
        data class TaskAdd(val vin: String, val existing: List<TaskData>) : Target
    }

    fun intentFor(target: Target): Intent
    fun launch(target: Target)
    /**
     * The caller passes requestCode so it can match the result that comes back.
     */
    fun launchForResult(target: Target, requestCode: Int)
}
