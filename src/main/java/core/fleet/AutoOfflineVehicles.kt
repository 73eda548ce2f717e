/*
 * Pairs the fmmAccount availability flag with the filtered vehicle pool. Each flag from
 * isFmmAvailableAtLocation starts a new preFilteredPool collection with the same filter, query,
 * sorting and interval. Each result's data is wrapped as a (flag, vehicles) pair.
 */
package core.fleet

import core.fmm.FmmAccount
import core.network.NetworkResult
import core.network.NetworkResult.Companion.mapData
import core.vehicles.FmmFilterQuery
import core.vehicles.LocalSearchQuery
import core.vehicles.Sorting
import core.vehicles.VehicleData
import core.vehicles.Vehicles
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

@Singleton
class AutoOfflineVehicles @Inject constructor(
    private val fmmAccount: FmmAccount,
    private val vehicles: Vehicles
){
    /**
     * transformLatest cancels the running pool collection whenever a new flag arrives. As a
     * result, a list is never paired with an outdated flag. For example, true then false restarts
     * the pool, and later lists carry false.
     */
    fun autoFiltered(
        fmmFilter: FmmFilterQuery,
        searchQuery: Flow<LocalSearchQuery>,
        sorting: Flow<Sorting>,
        locationIntervalMillis: Long = 60_000L
    ): Flow<NetworkResult<Pair<Boolean, List<VehicleData>>>> = fmmAccount.isFmmAvailableAtLocation().transformLatest { autoOfflineResult ->
        emitAll(vehicles.preFilteredPool(
            fmmFilter,
            searchQuery,
            sorting,
            locationIntervalMillis
        ).mapData {
            autoOfflineResult to it
        })
    }
}
