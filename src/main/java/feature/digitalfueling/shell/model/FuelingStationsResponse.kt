/*
 * Serializable wrapper that carries a list of station DTOs under the data field.
 */
package feature.digitalfueling.shell.model

import java.io.Serializable

data class FuelingStationsResponse(
    val data: List<GasStationDto>
) : Serializable
