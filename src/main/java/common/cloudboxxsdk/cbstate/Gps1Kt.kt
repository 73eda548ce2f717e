package common.cloudboxxsdk.cbstate

/**
 * Checks if this GPS data is valid.
 */
fun Gps1.isValid() =
    quality != 0.toByte() && !(latitude == 0.0f && longitude == 0.0f) && !(latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180)
