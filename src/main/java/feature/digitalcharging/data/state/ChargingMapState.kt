/*
 * Models the charging map as loading, a loaded station list, or an error code.
 */
package feature.digitalcharging.data.state

import feature.digitalcharging.data.model.ChargingStation

sealed class ChargingMapState {
    data class Success(val stations: List<ChargingStation>) : ChargingMapState()
    data class Error(val errorCode: String) : ChargingMapState()
    object Loading : ChargingMapState()
}
