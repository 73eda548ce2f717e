/*
 * Describes station info as loading, loaded or failed with an error code string.
 */
package feature.digitalcharging.data.state

import feature.digitalcharging.data.model.DigitalChargingStation

sealed class StationInfoState {

    object Loading : StationInfoState()

    /**
     * The station is nullable, so a success may carry no station.
     */
    data class Success(val station: DigitalChargingStation?, val firstLoad: Boolean) : StationInfoState()

    data class Error(val errorCode: String) : StationInfoState()
}
