/*
 * Immutable screen state holding one actionBusy flag, false by default.
 */
package feature.vehicledetails.stopover

data class StopOverState(
    val actionBusy: Boolean = false
)
