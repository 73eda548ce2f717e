/*
 * Builds named repositories over QuickStorage. Each call logs the name and creates a new
 * QuickCache from the name, the shared clock, the given Type and storage. networkFlow also hands
 * the network lambda to CxNetworkRepository without calling it. local wraps only the cache in a
 * CxLocalRepository.
 */
package common.network

import common.storage.QuickCache
import common.storage.QuickStorage
import core.network.NetworkResult
import java.lang.reflect.Type
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import lib.logging.Log
import lib.util.Clock

@Singleton
class CxRepositoryFactory @Inject constructor(
    private val clock: Clock,
    private val storage: QuickStorage,
){
    fun <T: Any> networkFlow(
        name: String,
        type: Type,
        network: () -> Flow<NetworkResult<T>>
    ): CxNetworkRepository<T> {
        Log.verbose { "fabricate $name" }
        val cache = QuickCache<T>(name, clock, type, storage)
        return CxNetworkRepository(name, cache, network)
    }

    fun <T: Any> local(
        name: String,
        type: Type,
    ): CxLocalRepository<T> {
        Log.verbose { "fabricate $name" }
        val cache = QuickCache<T>(name, clock, type, storage)
        return CxLocalRepository(name, cache)
    }
}
