package core.fmm

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Each check is a Flow, so collectors see availability changes over time.
 */
interface FmmAccount {

    fun isFmmAvailableAt(location: Int): Flow<Boolean>

    fun isFmmAvailable(): Flow<Boolean>

    fun isFmmAvailableAtLocation(): Flow<Boolean>

    /** Whether the user has an FMM account, and whether FMM serves the selected location. */
    val availability: Flow<Pair<Boolean, Boolean>>
        get() = isFmmAvailable().combine(isFmmAvailableAtLocation()) { account, atLocation -> account to atLocation }
}
