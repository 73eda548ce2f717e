/*
 * Decides whether a newer app build exists by reading a JSON version config from Firebase Remote
 * Config and comparing it with a fixed build string, caching each outcome under LatestAppVersion.
 * checkLatestVersionRemotely reads the cache first, which seeds the timestamp and forced flag that
 * the throttle uses. It then chains set-defaults, fetch and activate before checkNewVersion parses
 * the value. Each handled path ends in one callback call, with a LatestVersion when an update
 * applies and null otherwise; failures fall back to a cached forced update that is still newer.
 */
package app.ux

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import common.data.PersistentBlackboard
import common.ux.VersionChecker
import javax.inject.Inject
import lib.logging.Log
import lib.util.Clock
import org.threeten.bp.Instant

class AppVersionChecker @Inject constructor(
    val blackboard: PersistentBlackboard,
    private val clock: Clock
) : VersionChecker {

    /**
     * Copied from the cache on each check; a cached forced update makes shouldCheckLatestVersion
     * true whatever its age.
     */
    private var forceUpdate = false
    /**
     * Time of the last cached check, or the epoch when nothing is cached, so a first run is
     * treated as overdue.
     */
    private lateinit var timestamp: Instant
    private val remoteConfig = FirebaseRemoteConfig.getInstance()
    private val configKey = "isabelle_version_config"

    override fun checkLatestVersionRemotely(
        shouldProceed: Boolean,
        latestVersion: (VersionChecker.LatestVersion?) -> Unit
    ) {
        val cachedLatestVersion = blackboard.get(PersistentBlackboard.Key.LatestAppVersion)
        val currentVersion = "10.2.50.5126-F4DD96FB0"

        // Must be assigned before shouldCheckLatestVersion runs below, since reading an unassigned
        // lateinit property throws.
        timestamp =
            Instant.ofEpochMilli(cachedLatestVersion?.lastTimeChecked ?: 0)
        forceUpdate = cachedLatestVersion?.isForced == true

        // shouldProceed bypasses the throttle; otherwise the lookup runs only when forced or
        // stale, and a skipped lookup reports null.
        if (shouldProceed || shouldCheckLatestVersion()) {
            remoteConfig.setDefaultsAsync(defaultConfigMap)
                .addOnCompleteListener {
                    // A minimum fetch interval of 0 seconds stops Firebase from reusing previously
                    // fetched values.
                    remoteConfig.fetch(CONFIG_FETCH_INTERVAL)
                        .addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                handleRemoteConfigFetchSuccess(
                                    cachedLatestVersion,
                                    currentVersion,
                                    latestVersion
                                )
                            } else {
                                latestVersion(
                                    cachedForcedUpdateOrNull(
                                        cachedLatestVersion,
                                        currentVersion
                                    )
                                )
                            }
                        }
                }
        } else {
            latestVersion(null)
        }
    }

    private fun handleRemoteConfigFetchSuccess(
        cachedLatestVersion: VersionChecker.LatestVersion?,
        currentVersion: String,
        updateRequired: (VersionChecker.LatestVersion?) -> Unit
    ) {
        // Fetched values become readable through getString only after activate completes, hence
        // the nested listener.
        remoteConfig.activate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val configValue = remoteConfig.getString(configKey)
                    if (configValue.isNotEmpty()) {
                        checkNewVersion(configValue, updateRequired)
                    } else {
                        updateRequired(
                            cachedForcedUpdateOrNull(
                                cachedLatestVersion,
                                currentVersion
                            )
                        )
                    }
                } else {
                    updateRequired(
                        cachedForcedUpdateOrNull(
                            cachedLatestVersion,
                            currentVersion
                        )
                    )
                }
            }
    }

    private fun checkNewVersion(
        configValue: String,
        updateRequired: (VersionChecker.LatestVersion?) -> Unit
    ) {
        try {
            val versionChecker =
                Gson().fromJson(configValue, VersionChecker.VersionConfig::class.java)
            // Both sides drop everything from the first hyphen, so only the dotted numeric part is
            // compared.
            val latestVersion = versionChecker.latestVersion?.normalizedVersion()
            val currentVersion = "10.2.50.5126-F4DD96FB0".normalizedVersion()

            Log.warn { "latestVersion: $latestVersion, currentVersion: $currentVersion" }
            Log.warn { "compareVersions: ${latestVersion?.let { isVersionHigher(it, currentVersion) } ?: false}" }
            var compareVersions = false
            if (latestVersion != null) {
                compareVersions = isVersionHigher(latestVersion, currentVersion)
            }
            // When the remote version is higher, its unnormalized string and forced flag are
            // cached; otherwise the cache records the normalized current build as unforced, which
            // clears any earlier forced state.
            val result = if (latestVersion != null && compareVersions) {
                VersionChecker.LatestVersion(
                    appName = versionChecker.appName,
                    version = versionChecker.latestVersion,
                    isForced = versionChecker.shouldBeForced,
                    lastTimeChecked = clock.instant().toEpochMilli()
                )
            } else {
                VersionChecker.LatestVersion(
                    appName = versionChecker.appName,
                    version = currentVersion,
                    isForced = false,
                    lastTimeChecked = clock.instant().toEpochMilli()
                )
            }
            blackboard.set(PersistentBlackboard.Key.LatestAppVersion, result)
            // The cache is written either way, resetting the throttle, but the caller only hears
            // about a strictly higher version.
            updateRequired(if (compareVersions) result else null)
        } catch (e: JsonSyntaxException) {
            // Malformed JSON leaves the cache untouched and reports only a still-newer forced
            // update from it.
            val cachedLatestVersion = blackboard.get(PersistentBlackboard.Key.LatestAppVersion)
            val currentVersion = "10.2.50.5126-F4DD96FB0"
            updateRequired(
                cachedForcedUpdateOrNull(
                    cachedLatestVersion,
                    currentVersion
                )
            )
        }
    }

    /**
     * toHours truncates, so 23 h 59 min gives 23 and does not pass; unless forced, a check reruns
     * only after 24 full hours.
     */
    private fun shouldCheckLatestVersion(): Boolean =
        forceUpdate || clock.durationFrom(timestamp).toHours() > LATEST_VERSION_INTERVAL

    private val defaultConfigMap = mapOf(
        configKey to {}
    )

    companion object {
        private const val CONFIG_FETCH_INTERVAL = 0L

        private const val LATEST_VERSION_INTERVAL = 23
    }
}

/**
 * Reuses a cached result only when it is forced and its version still beats the current one, e.g.
 * cached forced 2.1 against current 2.0 is returned, against current 2.1 gives null.
 */
fun cachedForcedUpdateOrNull(
    latestVersion: VersionChecker.LatestVersion?,
    currentVersion: String
): VersionChecker.LatestVersion? {
    if (latestVersion == null) return null
    val cachedVersion = latestVersion.version?.normalizedVersion()

    return if (latestVersion.isForced && cachedVersion != null && isVersionHigher(cachedVersion, currentVersion.normalizedVersion())) {
        latestVersion
    } else {
        null
    }
}

/**
 * For example "3.4.1-rc2" becomes "3.4.1"; a string without a hyphen comes back unchanged.
 */
fun String.normalizedVersion(): String {
    return substringBefore("-")
}

// Non-numeric parts count as 0
fun String.versionParts(): List<Int> {
    return split(".").map { it.toIntOrNull() ?: 0 }
}

/**
 * Compares part by part, padding the shorter list with zeros: 1.10 against 1.9 is higher because
 * 10 > 9, while 1.0 against 1 is equal and returns false.
 */
fun isVersionHigher(latestVersion: String, currentVersion: String): Boolean {
    val v1Parts = latestVersion.versionParts()
    val v2Parts = currentVersion.versionParts()

    val maxLength = maxOf(v1Parts.size, v2Parts.size)

    for (i in 0 until maxLength) {
        val part1 = v1Parts.getOrElse(i) { 0 }
        val part2 = v2Parts.getOrElse(i) { 0 }

        if (part1 > part2) return true
        if (part1 < part2) return false
    }
    return false
}
