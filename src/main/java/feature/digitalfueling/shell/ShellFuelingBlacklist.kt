/*
 * Keeps blacklisted transaction ids in Gson-backed preferences, scoped by ShellFuelingLogic's
 * simple class name. Each read parses the stored Blacklistings, falls back to empty on any failure
 * and drops entries older than 14 days. Each add saves only the surviving entries plus the new
 * one, so stale entries are pruned on write. A lookup also requires the ShellDfBlacklisting toggle
 * to be on.
 */
package feature.digitalfueling.shell

import com.google.gson.JsonSyntaxException
import common.storage.GsonPreferences
import common.storage.MetaPreferences
import common.ux.PersistentSettings
import javax.inject.Inject
import javax.inject.Singleton
import lib.logging.Log
import lib.util.Clock
import org.threeten.bp.Instant

@Singleton
class ShellFuelingBlacklist @Inject constructor(
    private val settings: PersistentSettings,
    private val preferences: MetaPreferences,
    private val clock: Clock
) {
    private val prefs: GsonPreferences by lazy { preferences.scopedGson(ShellFuelingLogic::class.java.simpleName) }

    /**
     * toDays truncates, so an entry 14 days and 23 hours old is still kept. It is dropped once 15
     * whole days have passed.
     */
    private fun Instant.isOutdated() = clock.durationFrom(this).toDays() > 14

    private fun blacklistings(): Blacklistings =
        try {
            prefs.getObject("blacklisted", Blacklistings::class.java) ?: Blacklistings()
        }
        catch (it: Throwable) {
            if (it is JsonSyntaxException) Log.warn("malformed json ignored: $it")
            else Log.error(it, "ignored - using empty blacklist")
            Blacklistings()
        }

    private fun nonStaleBlacklistings(): Map<String, Instant> =
        blacklistings().entries.filterNot { it.value.isOutdated() }

    fun isBlacklisted(transactionId: String?): Boolean {
        Log.info { nonStaleBlacklistings() }
        return settings.get(PersistentSettings.Toggle.ShellDfBlacklisting) && nonStaleBlacklistings().containsKey(transactionId)
    }

    fun addToBlacklist(transactionId: String) {
        Log.warn("blacklisting $transactionId")
        // Re-adding an existing id overwrites its instant, which restarts its 14 days.
        val updated = nonStaleBlacklistings() + (transactionId to clock.instant())
        prefs.setObject("blacklisted", Blacklistings(updated))
        Log.verbose { blacklistings() }
    }
}
