/*
 * Holds an optional photo identifier and file name; both may be null.
 */
package core.vehicles

data class PhotoData(
    val id: String?,
    val filename: String?,
)
