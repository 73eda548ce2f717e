/*
 * Immutable value pairing a category slug with its display name.
 */
package core.vehicles

data class TaskCategoryData(
    val slug: String,
    val displayName: String
)
