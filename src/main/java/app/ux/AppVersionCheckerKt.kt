@file:JvmName("AppVersionCheckerKt")

package app.ux

import common.ux.VersionChecker

fun cachedForcedUpdateOrNull(
    latestVersion: VersionChecker.LatestVersion?,
    currentVersion: String
): VersionChecker.LatestVersion? {
    // Returns the cached entry only if it is forced and still strictly newer than the running
    // build. After an update to that version or later, this gives null.
    if (latestVersion == null) return null
    val cachedVersion = latestVersion.version?.normalizedVersion()

    return if (latestVersion.isForced && cachedVersion != null && isVersionHigher(cachedVersion, currentVersion.normalizedVersion())) {
        latestVersion
    } else {
        null
    }
}

/**
 * "1.2.3-abc" becomes "1.2.3"; a string without "-" is returned whole.
 */
fun String.normalizedVersion(): String {
    return substringBefore("-")
}

// Non-numeric parts count as 0
fun String.versionParts(): List<Int> {
    // "1.x.3" gives [1, 0, 3]; an empty string gives [0].
    return split(".").map { it.toIntOrNull() ?: 0 }
}

fun isVersionHigher(latestVersion: String, currentVersion: String): Boolean {
    val v1Parts = latestVersion.versionParts()
    val v2Parts = currentVersion.versionParts()

    // Shorter lists are padded with 0, so "1.2" and "1.2.0" are equal. Equal versions return
    // false.
    val maxLength = maxOf(v1Parts.size, v2Parts.size)

    for (i in 0 until maxLength) {
        val part1 = v1Parts.getOrElse(i) { 0 }
        val part2 = v2Parts.getOrElse(i) { 0 }

        // The first differing part decides, numerically: "10.2.50" is higher than "10.2.9".
        if (part1 > part2) return true
        if (part1 < part2) return false
    }
    return false
}
