package feature.pairtag

object CloudBoxxUnpairedUpdate : (InversPairingState) -> InversPairingState {
  /**
   * Same header and stage UpdateHeaderUpdate gives a blank vehicle code, plus cleared tags.
   */
  override fun invoke(state: InversPairingState) = state.copy(
    header = "CloudBoxx not paired",
    tags = emptyList(),
    pairingStage = InversPairingStage.CLOUDBOXX_PAIRING)
}
