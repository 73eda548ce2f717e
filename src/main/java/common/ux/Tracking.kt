/*
 * Declares a tracking contract with an on/off flag and two track overloads, one for discrete
 * events and one for timed measurements. Both input kinds are sealed interfaces, so a when over
 * them can be exhaustive without an else branch.
 */
package common.ux

interface Tracking {

    var enabled: Boolean

    fun track(event: Event)

    fun track(timing: Timing)

    sealed interface Event {

        data class Login(val username: String) : Event

        data class Logout(val username: String) : Event

        data class LoginFailed(val cause: String) : Event

        data class MapEvent(val key: String, val value: String) : Event

        data class Settings(val key: String, val value: String) : Event

        data class UserPermissionsSeen(val logging: Boolean, val tracking: Boolean) : Event

        data class HackFix(val context: String) : Event

    }

    sealed interface Timing {

        /**
         * Every timing variant overrides this value, so an implementation can read the duration in
         * milliseconds without matching on the concrete type.
         */
        val durationMillis: Long

        data class LoadHomeArea(override val durationMillis: Long) : Timing

        data class LoadGasStations(override val durationMillis: Long) : Timing

        data class LoadParkingSpots(override val durationMillis: Long) : Timing

        data class RentalOfflineMinutes(override val durationMillis: Long) : Timing

    }
}
