package feature.pairtag

/**
 * A null plate number or VIN overwrites any earlier one.
 */
class SetVehicleDataUpdate(val plateNumber: String?, val vin: String?) : (InversPairingState) -> InversPairingState {
  override fun invoke(state: InversPairingState) = state.copy( licensePlate = plateNumber,
                                                              vin = vin )
}
