/*
 * Invokes the call once and returns its result, and thrown exceptions propagate.
 */
package core.fleet.data

internal suspend fun <T> ApolloFleetRepository.executeWithErrorHandling(call: suspend () -> T): T {
    return call()
}
