/*
 * Carries a refreshed Keycloak access token string as a single-value data holder.
 */
package common.auth

data class AccessTokenUpdate(
    val keycloakAccessToken: String
)
