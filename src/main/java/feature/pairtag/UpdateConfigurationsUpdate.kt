/*
 * Replaces the configuration list; exactly one entry is preselected, while an empty list or
 * several entries set the selection to null, dropping any earlier choice.
 */
package feature.pairtag

import com.prironia.android.configuration.VehicleConfig

class UpdateConfigurationsUpdate(val configurations: List<VehicleConfig>): (InversPairingState) -> InversPairingState {
  override fun invoke(state: InversPairingState): InversPairingState {
    val maybePreselection = if ( configurations.size == 1 ) configurations.first() else null
    return state.copy( configurations = configurations, selectedConfiguration = maybePreselection )
  }
}
