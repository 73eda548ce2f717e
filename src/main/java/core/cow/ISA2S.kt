/*
 * Data class wrapping a single ISA2SPayload value.
 */
package core.cow

data class ISA2S(
  val payload: ISA2SPayload
)
