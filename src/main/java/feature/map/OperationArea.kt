/*
 * Builds the map overlay for an operating region. It makes one shaded rectangle around the region,
 * and a separate shaded polygon for each excluded zone. Included zones are cut out of the
 * rectangle as holes, but a zone is skipped if one of its points lies inside an earlier hole.
 * Parking zones are gathered during the same pass and cut out afterwards, only when none of their
 * points lie inside any included hole. Zone coordinates are a flat list read in groups of three
 * (longitude, latitude, then an unused value), and the result pairs the rectangle with the
 * excluded-zone polygons.
 */
package feature.map

import android.content.res.Resources
import com.prironia.android.base.model.gson.homearea.OperationAreas
import com.prironia.android.base.model.gson.homearea.OperationZone
import com.prironia.android.base.model.gson.homearea.ZoneType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import com.google.maps.android.PolyUtil
import kotlin.math.max
import kotlin.math.min

object OperationArea {
    fun toPolygons(resources: Resources, operationArea: OperationAreas): Pair<PolygonOptions, List<PolygonOptions>> {
        val mIsles = ArrayList<PolygonOptions>()

        val opArea = operationArea.placemarks
        // Only the first longitude/latitude pair of each placemark feeds the bounds, and
        // placemarks with fewer than two values are skipped. If nothing remains, min() and max()
        // below throw on the empty list.
        val lats = opArea.mapNotNull { it.coordinates.getOrNull(1) }
        val lons = opArea.mapNotNull { it.coordinates.getOrNull(0) }
        // The bounds are padded by 20 degrees and clamped to ±80 latitude and ±170 longitude; for
        // latitudes 48 and 49 this gives 28 to 69.
        val minLat = max(-80.0, lats.min() - 20)
        val maxLat = min(80.0, lats.max() + 20)
        val minLon = max(-170.0, lons.min() - 20)
        val maxLon = min(170.0, lons.max() + 20)

        val northWest = LatLng(minLat, maxLon)
        val northEast = LatLng(maxLat, maxLon)
        val southWest = LatLng(minLat, minLon)
        val southEast = LatLng(maxLat, minLon)
        // The corners are listed in order around the rectangle, so its outline does not cross
        // itself.
        val world = listOf<LatLng>(northWest, southWest, southEast, northEast)

        val wholeWorldOptions = PolygonOptions()
            .fillColor(resources.getColor(R.color.map_polygon_fill))
            .strokeColor(resources.getColor(R.color.map_stroke))
            .strokeWidth(resources.getDimension(R.dimen.map_stroke_width)).addAll(world)

        val hole = ArrayList<LatLng>()
        val parking = ArrayList<List<LatLng>>()

        for (zone in opArea) {
            val coordinates = zone.coordinates

            when (zone.zoneType) {
                (ZoneType.excluded) -> {
                    val isle = ArrayList<LatLng>()
                    // Steps by three from index 0, so each group must hold at least a longitude
                    // and a latitude for coordinates[i + 1] to exist.
                    for (i in coordinates.indices step 3) {
                        val lng = coordinates[i]
                        val lat = coordinates[i + 1]
                        isle.add(LatLng(lat, lng))
                    }
                    // Excluded zones get the same fill and stroke as the rectangle and are drawn
                    // on top as separate polygons, with no overlap or size check.
                    val isleOptions = PolygonOptions()
                        .fillColor(resources.getColor(R.color.map_polygon_fill))
                        .strokeColor(resources.getColor(R.color.map_stroke))
                        .strokeWidth(resources.getDimension(R.dimen.map_stroke_width))
                        .addAll(isle)
                    mIsles.add(isleOptions)
                }

                // they might be overlapping
                (ZoneType.parking) -> {
                    hole.clear()
                    // skip marks a zone that has a point inside an already accepted included hole,
                    // and the whole zone is then dropped rather than added in part. For example,
                    // if the second point of a zone lies in an earlier hole, the loop stops after
                    // two points and the zone is not kept.
                    var skip = false
                    for (i in coordinates.indices step 3) {
                        val lng = coordinates[i]
                        val lat = coordinates[i + 1]

                        hole.add(LatLng(lat, lng))

                        // check against final holes in case of overlapping
                        for (h in wholeWorldOptions.holes) {
                            if (PolyUtil.containsLocation(LatLng(lat, lng), h, false)) {
                                hole.clear() // point inside another polygon, could lead to spikes
                                skip = true
                                break
                            }
                        }
                        if (skip) break
                    }
                    // A polygon needs at least three points; the parking zone is copied because
                    // the hole buffer is cleared for every zone.
                    if (hole.size > 2 && !skip) {
                        parking.add(hole.toList())
                    }
                }
                (ZoneType.included) -> {
                    hole.clear()
                    // Accepted included zones become holes at once, so later zones are checked
                    // against them, and placemark order decides which of two overlapping zones is
                    // kept.
                    var skip = false
                    for (i in coordinates.indices step 3) {
                        val lng = coordinates[i]
                        val lat = coordinates[i + 1]

                        hole.add(LatLng(lat, lng))

                        // check against final holes in case of overlapping
                        for (h in wholeWorldOptions.holes) {
                            if (PolyUtil.containsLocation(LatLng(lat, lng), h, false)) {
                                hole.clear()  // point inside another polygon, could lead to spikes
                                skip = true
                                break
                            }
                        }
                        if (skip) break
                    }
                    if (hole.size > 2 && !skip) {
                        wholeWorldOptions.addHole(hole)
                    }
                }
            }
        }

        // additional holes to include parkings which leave the main polygon
        val additionalHoles = ArrayList<List<LatLng>>()
        // Parking zones are rechecked against the final holes, including included zones listed
        // after them. A point is kept only if it lies outside every hole.
        for (p in parking) {
            val additionalHole = ArrayList<LatLng>()
            for (ll in p) {
                if (wholeWorldOptions.holes.none { h -> PolyUtil.containsLocation(ll, h, false) }) {
                    additionalHole.add(ll)
                }
            }

            if (additionalHole.size == p.size) { // drop the whole parking zone if any of its points fell into a different hole zone
                additionalHoles.add(additionalHole)
            }
        }

        // Parking holes are added only after all checks, so they are never tested against each
        // other.
        wholeWorldOptions.holes.addAll(additionalHoles)

        return wholeWorldOptions to mIsles
    }
}
