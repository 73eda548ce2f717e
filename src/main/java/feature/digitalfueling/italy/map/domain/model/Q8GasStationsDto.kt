/*
 * Body returned by the gas stations endpoint, holding the list of station features.
 */
package feature.digitalfueling.italy.map.domain.model

data class Q8GasStationsDto(
  val features: List<GasStationFeature>
)
