package feature.toolbox

/**
 * Locks status update.
 *
 * @property doorsLocked current status of door lock (null = unknown).
 * @property engineLocked current status of engine lock (null = unknown).
 */
class UpdateLocks(
    private val doorsLocked: Boolean?,
    private val engineLocked: Boolean?
) : (EvaModeViewState) -> EvaModeViewState {

    /**
     * Both locks are overwritten together, so passing null resets a lock to unknown.
     */
    override fun invoke(update: EvaModeViewState) = update.copy(
        doorsLocked = doorsLocked,
        engineLocked = engineLocked
    )
}
