/*
 * Holds a vin string with one Status1 value and an optional Gps1, which is null when omitted.
 */
package feature.rental.end.bleSync

import common.cloudboxxsdk.cbstate.Gps1
import common.cloudboxxsdk.cbstate.Status1

data class LastPublishedBleStatus(
    val vin: String,
    val status1: Status1,
    val gps1: Gps1? = null,
)
