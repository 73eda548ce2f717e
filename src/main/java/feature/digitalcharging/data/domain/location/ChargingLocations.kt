/*
 * Declares a callback-based check reporting whether a location has digital charging.
 */
package feature.digitalcharging.data.domain.location

public interface ChargingLocations {

    public fun isDigitalChargingLocation(isEnabledLocation: (Boolean) -> Unit)
}
