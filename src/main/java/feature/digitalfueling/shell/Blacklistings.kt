/*
 * Stored map from transaction id to the instant that id was blacklisted, empty by default.
 */
package feature.digitalfueling.shell

import org.threeten.bp.Instant

internal data class Blacklistings(
    val entries: Map<String, Instant> = emptyMap()
)
