/*
 * Two nullable criteria lists, hard and soft, each defaulting to an empty list rather than null
 * when omitted.
 */
package common.cow.rental

data class MissingEndRentalCriteriaDto(
    val localizedHardEndRentalCriteriaDto: List<EndRentalCriteriaDto>? = listOf(),
    val localizedSoftEndRentalCriteriaDto: List<EndRentalCriteriaDto>? = listOf()
)
