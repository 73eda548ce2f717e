/*
 * Descriptive fields of a station; location and the Q8 data may be absent.
 */
package feature.digitalfueling.italy.map.domain.model

data class Properties(
  val digitalFuelingType: String,
  val location: String?,
  val name: String,
  val q8DigitalFuelingData: Q8DigitalFuelingData?,
  val type: String
)
