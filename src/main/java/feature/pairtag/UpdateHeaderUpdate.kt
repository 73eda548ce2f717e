package feature.pairtag

import common.cow.vehicle.IsaVehicleDetailsDto

class UpdateHeaderUpdate(val dto: IsaVehicleDetailsDto) : (InversPairingState) -> InversPairingState {
  override fun invoke(state: InversPairingState): InversPairingState {
    // A blank vehicle code means no CloudBoxx is paired yet
    val pairingStage = if ( dto.vehicleCode.isNullOrBlank() )
      InversPairingStage.CLOUDBOXX_PAIRING
    else
      InversPairingStage.KEY_TAG_PAIRING
    // Null, empty and whitespace-only codes all get this placeholder QNR line, matching the stage
    // choice above.
    return state.copy(qnr = dto.vehicleCode?.takeUnless { it.isBlank() } ?: "CloudBoxx not paired",
      stage = pairingStage )
  }
}
