/*
 * Emits the Apollo client into the flow only in the LoggedIn state; any other state logs a warning
 * and emits nothing.
 */
package core.fleet.data

import com.apollographql.apollo.ApolloClient
import common.auth.Authentication
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import lib.logging.Log

internal suspend fun FlowCollector<ApolloClient>.emitAuthenticatedClient(
    state: Authentication.State,
    repository: ApolloFleetRepository
) {
    val client = when (state) {
        Authentication.State.LoggedIn -> repository.apolloFactory.autoEnvClient
        else -> {
            Log.warn(UnauthenticatedStateMessage(state))
            // An empty flow lets emitAll finish without emitting, so collectors receive no client
            // rather than an error.
            emptyFlow()
        }
    }

    emitAll(client)
}
