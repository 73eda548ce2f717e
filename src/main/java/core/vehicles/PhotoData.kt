package core.vehicles

/**
 * Either field may be null; equality compares both.
 */
internal data class PhotoData(
    val id: String?,
    val filename: String?,
)
