/*
 * Read-only string properties giving the app's identifier and version names.
 */
package common.misc

interface VersionInfo {
    val keycloakAppUuid: String
    val keycloakVersionName: String
    val plainVersionName: String
}
