package core.cow

/**
 * Tags the payloads whose topic carries their hardware version.
 */
interface WithHardwareVersionInTopic {
    val hardwareVersion: String?
}
