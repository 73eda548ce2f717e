package com.prironia.android.base.configuration

/**
 * One back-end landscape the app can log in to. The hosts are base URLs without a trailing
 * slash; fmmAssetsUrl ends with one, because file names are appended to it directly.
 * userPrefix, when set, is the first segment of the MQTT topics. oauthKey is the consumer key the
 * legacy geo endpoints (gas stations, operation areas, parking lots) are asked with.
 */
data class Environment(
    val name: String,
    val free2moveHost: String,
    val fmmUrl: String,
    val fmmGraphQLGatewayUrl: String,
    val fmmAssetsUrl: String,
    val adminMopsHost: String,
    val keycloakSecret: String,
    val userPrefix: String? = null,
    val oauthKey: String = "",
)
