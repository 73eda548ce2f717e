/*
 * Holds a latitude/longitude pair whose parts may be null; accessors return scaled values or 0.0,
 * and FixedPrecision scales on construction.
 */
package common.cow.geo

data class GeoCoordinateDto(
    val latitude: Double?,
    val longitude: Double?,
) {
    fun latitude(): Double = latitude?.let(GeoCoordinateScaleUtil::scale)?:0.0
    fun longitude(): Double = longitude?.let(GeoCoordinateScaleUtil::scale)?:0.0

    /**
     * Returns null unless both parts are present.
     */
    fun takeIfValid(): GeoCoordinateDto? = takeIf { it.latitude != null && it.longitude != null }

    companion object {
        fun FixedPrecision(latitude: Double?, longitude: Double?) =
            GeoCoordinateDto(latitude?.let(GeoCoordinateScaleUtil::scale), longitude?.let(GeoCoordinateScaleUtil::scale))
    }
}
