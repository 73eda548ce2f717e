/*
 * Sealed set of list effects; ScrollToTop is its only case and carries no data.
 */
package feature.vehiclelist

sealed interface VehicleListEffect {
    object ScrollToTop : VehicleListEffect
}
