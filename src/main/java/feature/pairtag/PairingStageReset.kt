package feature.pairtag

/**
 * Returns to key-tag pairing with the collected tags emptied.
 */
private object PairingStageReset : (InversPairingState) -> InversPairingState {
  override fun invoke(update: InversPairingState) =
    update.copy(
        tags = emptyList(),
        stage = InversPairingStage.KEY_TAG_PAIRING,
    )
}
