/*
 * Groups optional vehicle readings; every part starts null and can be reassigned later.
 */
package common.cloudboxxsdk.cbstate

data class CarInformation(
    var drivingInformation: DrivingInformation? = null,
    var status1 : Status1? = null,
    var gps1: Gps1? = null,
    var cardMonitoring: CardMonitoring? = null,
    var modemStatus: ModemStatus? = null,
)
