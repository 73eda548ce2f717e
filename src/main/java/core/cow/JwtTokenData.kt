/*
 * Data class holding the sub and person_id string values.
 */
package core.cow

data class JwtTokenData(
  val sub: String,
  val person_id: String
)
