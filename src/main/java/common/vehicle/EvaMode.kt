/*
 * Contract for observing, as flows, EvaMode activity per VIN and overall.
 */
package common.vehicle

import kotlinx.coroutines.flow.Flow

interface EvaMode {
    fun observeIsActiveFor(vin: String): Flow<Boolean>
    fun observeAnyActiveEvac(): Flow<List<String>>
}
