package feature.pairtag

/**
 * Returns to key-tag pairing with the collected key serials emptied.
 */
private object PairingStageReset : (InversPairingState) -> InversPairingState {
  override fun invoke(update: InversPairingState) =
    update.copy(
        keySerials = emptyList(),
        stage = InversPairingStage.KEY_TAG_PAIRING,
    )
}
