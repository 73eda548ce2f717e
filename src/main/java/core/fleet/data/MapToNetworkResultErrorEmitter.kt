/*
 * Emits a failure as a NetworkResult error, using its localized message or a fixed fallback text
 * when that message is null.
 */
package core.fleet.data

import core.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<NetworkResult<*>>.emitError(error: Throwable) {
    emit(NetworkResult.Error(error.localizedMessage ?: "Unknown Error"))
}
