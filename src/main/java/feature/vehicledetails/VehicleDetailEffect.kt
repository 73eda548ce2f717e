/*
 * Closed, module-internal set of effect types, with ClearRefresh as a stateless singleton case.
 */
package feature.vehicledetails

internal sealed interface VehicleDetailEffect {
    object ClearRefresh : VehicleDetailEffect
}
