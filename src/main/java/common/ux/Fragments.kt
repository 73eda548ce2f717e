/*
 * Maps navigation targets to new fragments through create; object targets carry no data, while the
 * data-class targets carry a vin string or a mode flag.
 */
package common.ux

import androidx.fragment.app.Fragment

interface Fragments {

    sealed interface Target {
        object VehicleList : Target
        object MyTasks : Target
        object TaskPool : Target
        object Menu : Target
        object GoogleMap : Target
        /**
         * cowMode defaults to false, so FilterSelection() equals FilterSelection(false) because
         * data classes compare by value.
         */
        data class FilterSelection(val cowMode: Boolean = false) : Target

        data class OpenTasks(val vin: String) : Target
        data class Toolbox(val vin: String) : Target
        data class Damages(val vin: String) : Target
        data class Carvaloo(val vin: String) : Target
    }

    fun create(target: Target): Fragment
}
