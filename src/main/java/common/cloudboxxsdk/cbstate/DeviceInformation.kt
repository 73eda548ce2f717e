/*
 * Holds a device's firmware, software and manufacturer strings; each is mutable and nullable,
 * defaulting to null.
 */
package common.cloudboxxsdk.cbstate

data class DeviceInformation(
    var firmwareRevision: String? = null,
    var softwareRevision: String? = null,
    var manufacturerName: String? = null
)
