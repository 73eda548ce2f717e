/*
 * A single station feature that exposes its optional Q8 station id and its coordinates, read from
 * geometry.
 */
package feature.digitalfueling.italy.map.domain.model

data class GasStationFeature(
  private val geometry: Geometry,
  val id: String,
  val properties: Properties,
  val type: String
) {
  val q8Id: String?
    get() = properties.q8DigitalFuelingData?.stationId

  /**
   * Index 1 is read as latitude and index 0 as longitude; a list with fewer than two entries
   * throws.
   */
  val latitude: Double
    get() = geometry.coordinates[1]

  val longitude: Double
    get() = geometry.coordinates.first()
}
