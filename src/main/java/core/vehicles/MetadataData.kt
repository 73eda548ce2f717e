/*
 * Holds two optional metadata strings, either of which may be null.
 */
package core.vehicles

data class MetadataData(
    val reLoOptName: String?,
    val reLoOptZone: String?,
)
