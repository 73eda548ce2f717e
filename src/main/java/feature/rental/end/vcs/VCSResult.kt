package feature.rental.end.vcs

import common.cow.error.CowAppErrorDto

/**
 * Result of VCS dialog interaction
 */
internal sealed interface VCSResult {
    data class Success(val vin: String) : VCSResult

    /**
     * Holds a list of errors, so one failure can report several.
     */
    data class Failed(val errors: List<CowAppErrorDto>) : VCSResult
}
