/*
 * Measures distance between two LatLng points via the shared helper, wrapping the receiver as a
 * fixed-precision coordinate.
 */
package feature.digitalfueling.util

import com.google.android.gms.maps.model.LatLng

import common.cow.geo.GeoCoordinateDto
import common.cow.geo.calculateDistanceTo

fun LatLng.distanceTo(other: LatLng): Float {
    return calculateDistanceTo(GeoCoordinateDto.FixedPrecision(latitude, longitude), other.latitude, other.longitude)
}
