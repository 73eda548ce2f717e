/*
 * Switches mock scanning on or off in the state.
 */
package feature.pairtag

class ToggleMockUpdate(val isOn: Boolean ): (InversPairingState) -> InversPairingState {
  override fun invoke(state: InversPairingState) = state.copy( mockScan = isOn )
}
