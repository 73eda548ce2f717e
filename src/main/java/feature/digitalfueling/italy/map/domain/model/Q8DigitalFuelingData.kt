/*
 * Q8 data nested in Properties; its stationId becomes GasStationFeature.q8Id.
 */
package feature.digitalfueling.italy.map.domain.model

data class Q8DigitalFuelingData(
  val stationId: String
)
