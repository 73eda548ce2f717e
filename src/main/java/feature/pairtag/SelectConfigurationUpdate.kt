/*
 * Sets the selected vehicle configuration, leaving every other state field as it was.
 */
package feature.pairtag

import com.prironia.android.configuration.VehicleConfig

class SelectConfigurationUpdate(val config: VehicleConfig ): (InversPairingState) -> InversPairingState {
  override fun invoke(state: InversPairingState) = state.copy( selectedConfiguration = config )
}
