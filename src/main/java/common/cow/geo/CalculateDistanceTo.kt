/*
 * Computes the great-circle distance in meters from a coordinate to a latitude/longitude pair
 * using the haversine formula, returning 0 when data is missing.
 */
package common.cow.geo

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

fun GeoCoordinateDto.distanceTo(latitude: Double, longitude: Double): Float {
    return calculateDistanceTo(this, latitude, longitude)
}

/** Haversine distance in meters; 0 when a coordinate is missing or zero. */
fun calculateDistanceTo(
    geoCoordinate: GeoCoordinateDto?,
    latitude: Double,
    longitude: Double
): Float {
    val geoLatitude = geoCoordinate?.latitude
    val geoLongitude = geoCoordinate?.longitude

    // Zero is rejected only for the target latitude and longitude; the coordinate's own parts are
    // checked just for null.
    if (
        geoLatitude == null ||
        geoLongitude == null ||
        latitude == 0.0 ||
        longitude == 0.0
    ) {
        return 0f
    }

    val earthRadius = 6371000.0
    val latDiff = Math.toRadians(geoLatitude - latitude)
    val lngDiff = Math.toRadians(geoLongitude - longitude)
    val a = sin(latDiff / 2) * sin(latDiff / 2) +
            cos(Math.toRadians(latitude)) *
            cos(Math.toRadians(geoLatitude)) *
            sin(lngDiff / 2) * sin(lngDiff / 2)
    // The central angle in radians times the earth radius gives arc length, so one degree of
    // latitude is about 111,195 m.
    val c = 2 * atan2(sqrt(a), sqrt(1 - a))
    val distance = earthRadius * c
    return distance.toFloat()
}
