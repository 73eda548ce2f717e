/*
 * Immutable login screen state holding the choices, device location and progress flags; busy and
 * canLogin are computed once when each copy is built.
 */
package feature.login

import android.location.Location
import com.prironia.android.base.configuration.Environment

data class LoginState(
    val waitingForLocation: Boolean = true,
    val environments: List<Environment> = emptyList(),
    val selectedEnvironment: String? = null,
    val regions: LoginRegions = LoginRegions.Loading,
    val selectedRegion: String? = null,
    val changeConfiguration: Boolean = true,
    val location: Location? = null,
    val loggingIn: Boolean = false,
    val online: Boolean = true
) {
    val busy: Boolean =
        waitingForLocation || loggingIn || regions is LoginRegions.Loading
    /**
     * Login needs the location wait to be over, loaded regions, and both selections; online and
     * loggingIn are not checked.
     */
    val canLogin: Boolean = !waitingForLocation
            && regions is LoginRegions.Available
            && selectedRegion != null
            && selectedEnvironment != null
}
