package feature.pairtag

/**
 * Returns a copy changing only mockScan; all other fields carry over.
 */
class StartMockedUpdate(private val startMocked: Boolean) :
    Function1<InversPairingState, InversPairingState> {
    override fun invoke(update: InversPairingState): InversPairingState {
        return update.copy(mockScan = startMocked)
    }
}
