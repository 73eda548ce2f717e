package feature.toolbox

/**
 * Set connection status.
 *
 * @property value the new status.
 */
class SetStatus(private val value: String?) : (EvaModeViewState) -> EvaModeViewState {

    /**
     * A null value clears the status; all other state is kept.
     */
    override fun invoke(update: EvaModeViewState) = update.copy(status = value)
}
