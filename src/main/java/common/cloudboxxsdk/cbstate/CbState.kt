/*
 * Top-level state with three read-only sections, each defaulting to a newly constructed instance.
 */
package common.cloudboxxsdk.cbstate

data class CbState(
    val deviceInformation: DeviceInformation = DeviceInformation(),
    val carInformation: CarInformation = CarInformation(),
    val keyCardInformation: KeyCardInformation = KeyCardInformation()
)
