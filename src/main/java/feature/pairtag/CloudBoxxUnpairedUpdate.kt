package feature.pairtag

object CloudBoxxUnpairedUpdate : (InversPairingState) -> InversPairingState {
  /**
   * Same QNR line and stage UpdateHeaderUpdate gives a blank vehicle code, plus cleared tags.
   */
  override fun invoke(state: InversPairingState) = state.copy(
    qnr = "CloudBoxx not paired",
    tags = emptyList(),
    stage = InversPairingStage.CLOUDBOXX_PAIRING)
}
