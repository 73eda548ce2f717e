/*
 * Apollo exception carrying an optional NetworkError; its message is that error's toString, or
 * empty when null.
 */
package core.network

import com.apollographql.apollo.exception.ApolloException

class NetworkFailure(
    val error: NetworkError?,
) : ApolloException(error?.toString().orEmpty())
