/*
 * Declares a remote version check that reports through a callback, which may receive null.
 * VersionConfig maps snake_case JSON keys via Gson annotations, while LatestVersion is the type
 * the callback receives.
 */
package common.ux

import com.google.gson.annotations.SerializedName

interface VersionChecker {
    fun checkLatestVersionRemotely(
        shouldProceed: Boolean = false,
        latestVersion: (VersionChecker.LatestVersion?) -> Unit
    )

    data class LatestVersion(
        val appName: String? = null,
        val version: String? = null,
        val isForced: Boolean = false,
        val updateUrl: String? = null,
        val lastTimeChecked: Long? = null
    )

    data class VersionConfig(
        @SerializedName("app_name") val appName: String?,
        @SerializedName("latest_version") val latestVersion: String?,
        @SerializedName("should_force_update")
        val shouldBeForced: Boolean = false,
        @SerializedName("latest_version_url") val latestVersionUrl: String?
    )
}
