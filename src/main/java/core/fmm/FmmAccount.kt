package core.fmm

import kotlinx.coroutines.flow.Flow

/**
 * Each check is a Flow, so collectors see availability changes over time.
 */
interface FmmAccount {

    fun isFmmAvailableAt(location: Int): Flow<Boolean>

    fun isFmmAvailable(): Flow<Boolean>

    fun isFmmAvailableAtLocation(): Flow<Boolean>
}
