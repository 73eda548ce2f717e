/*
 * Display data for one criterion; id and subtitle may be null, and subtitle defaults to null.
 */
package common.cow.rental

data class EndRentalCriteriaDto(
    val id: String?,
    val title: String,
    val subtitle: String? = null,
    val iconUrl: String,
    val overwritable: Boolean
)
