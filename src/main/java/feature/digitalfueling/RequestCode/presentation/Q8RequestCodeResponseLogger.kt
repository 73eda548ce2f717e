/*
 * Logs a code-request network result at verbose level. It returns nothing, emits nothing and
 * leaves the result unchanged.
 */
package feature.digitalfueling.RequestCode.presentation

import core.network.NetworkResult
import feature.digitalfueling.RequestCode.domain.model.Q8CodeResponseDto
import lib.logging.Log

private class Q8RequestCodeResponseLogger {

    suspend operator fun invoke(result: NetworkResult<Q8CodeResponseDto>) {
        Log.verbose("Q8RequestCodeViewModel: requestQ8Code response = $result")
    }

}
