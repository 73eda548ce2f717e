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

/**
 * Checks if this GPS data is valid.
 */
fun Gps1.isValid() =
    quality != 0.toByte() && !(latitude == 0.0f && longitude == 0.0f) && !(latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180)
