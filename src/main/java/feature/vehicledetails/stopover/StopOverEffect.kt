package feature.vehicledetails.stopover

/**
 * One-shot effects of [StopOverModel] for the vehicle details screen.
 */
sealed interface StopOverEffect {
    /** A stopover action failed with [error]. */
    data class NotifyError(val error: Throwable) : StopOverEffect
}
