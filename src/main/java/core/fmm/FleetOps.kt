/*
 * Single entry point that performs a FleetAction; the callback defaults to a no-op.
 */
package core.fmm

interface FleetOps {
    fun perform(action: FleetAction, onVehicleAction: () -> Unit = {})
}
