/*
 * Adds both token signing and a single retry on 401 to a builder, sharing one blackboard.
 */
package common.network

import common.data.PersistentBlackboard

import okhttp3.OkHttpClient

fun OkHttpClient.Builder.withKeycloakAuth(blackboard: PersistentBlackboard): OkHttpClient.Builder {
    return this
        .addInterceptor(KeycloakTokenInterceptor(blackboard))
        .authenticator(KeycloakTokenAuthenticator(blackboard))
}
