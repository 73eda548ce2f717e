/*
 * Declares the vehicle-list queries, each combining search and sorting flows into a flow of
 * network results holding vehicle lists. Location polling defaults to 60,000 ms. preFilteredPool
 * is suspending and also takes an FMM filter.
 */
package core.vehicles

import core.network.NetworkResult

import kotlin.ReplaceWith

import kotlinx.coroutines.flow.Flow

interface Vehicles {

    companion object {
        @Deprecated(
            message = "Use VehicleQueryConfig.DEFAULT_LOCATION_INTERVAL_MILLIS",
            replaceWith = ReplaceWith("VehicleQueryConfig.DEFAULT_LOCATION_INTERVAL_MILLIS"),
        )
        /**
         * The methods' defaults repeat this 60,000 ms literal instead of referencing the constant,
         * so changing the constant alone does not change them.
         */
        const val DEFAULT_LOCATION_INTERVAL_MILLIS = 60_000L
    }

    fun preFilteredCow(
        searchQuery: Flow<LocalSearchQuery>,
        sorting: Flow<Sorting>,
        locationIntervalMillis: Long = 60_000L,
    ): Flow<NetworkResult<List<VehicleData>>>

    suspend fun preFilteredPool(
        fmmFilter: FmmFilterQuery,
        searchQuery: Flow<LocalSearchQuery>,
        sorting: Flow<Sorting>,
        locationIntervalMillis: Long = 60_000L,
    ): Flow<NetworkResult<List<VehicleData>>>

    fun watchMine(
        sorting: Flow<Sorting>,
        locationIntervalMillis: Long = 60_000L,
    ): Flow<NetworkResult<List<VehicleData>>>

}
