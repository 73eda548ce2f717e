/*
 * Geometry of a feature: a type label and coordinates that GasStationFeature reads by position.
 */
package feature.digitalfueling.italy.map.domain.model

data class Geometry(
  val coordinates: List<Double>,
  val type: String
)
