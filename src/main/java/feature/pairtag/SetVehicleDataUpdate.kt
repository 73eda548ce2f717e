package feature.pairtag

/**
 * A null plate number overwrites any earlier one; VIN is always required.
 */
class SetVehicleDataUpdate(val plateNumber: String?, val vin: String) : (InversPairingState) -> InversPairingState {
  override fun invoke(state: InversPairingState) = state.copy( plateNumber = plateNumber,
                                                              vin = vin )
}
