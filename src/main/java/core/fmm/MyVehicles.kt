/*
 * Exposes watch(), a Flow that emits whole lists of strings.
 */
package core.fmm

import kotlinx.coroutines.flow.Flow

interface MyVehicles {

    fun watch(): Flow<List<String>>
}
