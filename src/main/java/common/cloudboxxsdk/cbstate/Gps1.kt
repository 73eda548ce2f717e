package common.cloudboxxsdk.cbstate

/**
 * Display information for a GPS1 (low precision) information.
 */
data class Gps1(
    /**
     * Latitude in decimal degrees.
     */
    val latitude: Float,
    /**
     * Longitude in decimal degrees.
     */
    val longitude: Float,
    /**
     * Time of the last update.
     */
    val timestamp: Int,
    /**
     * Velocity
     */
    val speed: Short,
    /**
     * Horizontal Dilution Of Precision
     */
    val hdop: Short,
    /**
     * 0: Invalid (no GPS fix)
     */
    val quality: Byte,
    /**
     * Number of used satellites
     */
    val satellites: Byte
)
