package common.cloudboxxsdk.cbstate

/**
 * All fields are required and read-only, so each new reading needs a new instance.
 */
data class DrivingInformation(
    /**
     * The fuel level.
     */
    val fuelLevel: Short,
    /**
     * The current speed.
     */
    val speedInHectometers: Int,
    val totalMileage: Int
)
