/*
 * Implements PersistentSettings over a private SharedPreferences file, reached through the
 * Preferences wrapper. Enum-like settings are stored as their name strings, and the feature-toggle
 * set is stored as one comma-joined string. Each Toggle is a boolean keyed by its class's simple
 * name, and construction writes defaults for any toggle not yet saved. Two callbackFlows turn the
 * file's change listener into streams: one of changed keys, and one of a single toggle's value.
 */
package feature.settings

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import common.AppBuildConfig
import common.ux.PersistentSettings
import common.ux.PersistentSettings.Toggle
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import lib.logging.Log
import lib.util.Preferences

/**
 * SettingsFragment uses this same name, so the screen and this class share one file.
 */
const val SETTINGS_PREFERENCES_NAME = "Settings"

@Singleton
class SharedPreferencesSettings @Inject constructor(
    private val context: Context,
    buildConfig: AppBuildConfig
): PersistentSettings {

    /**
     * Deferred, but the init block's prefs.contains call opens the file during construction
     * anyway.
     */
    private val source: SharedPreferences by lazy {
        context.getSharedPreferences(SETTINGS_PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    private val prefs: Preferences by lazy { Preferences(source) }


    /**
     * For example, the stored "a,b" reads as {"a","b"}, and an absent key reads as an empty set.
     */
    override var featureToggles: Set<String>
        get() = (prefs["FeatureToggles"] as String?)?.split(",")?.toSet() ?: emptySet()
        set(value) = prefs.set("FeatureToggles", value.joinToString(","))


    override var darkMode: PersistentSettings.DarkMode
        get() = PersistentSettings.DarkMode(prefs["DarkMode"] as String?)
        set(value) = prefs.set("DarkMode", value.name)


    /**
     * This key and "MapType" match the ListPreference keys in SettingsFragment, so choices made on
     * that screen land here.
     */
    override var distanceUnit: PersistentSettings.DistanceUnit
        get() = PersistentSettings.DistanceUnit(prefs["DistanceUnit"] as String?)
        set(value) = prefs.set("DistanceUnit", value.name)


    override var mapType: PersistentSettings.MapType
        get() = PersistentSettings.MapType(prefs["MapType"] as String?)
        set(value) = prefs.set("MapType", value.name)


    /**
     * Emits each changed key to the collector and skips null keys. A failed trySend is logged
     * rather than thrown. The listener is removed when collection is cancelled.
     */
    override fun flow (): Flow<String> = callbackFlow {

        val listener = OnSharedPreferenceChangeListener { _, key ->
            if (key != null) { trySend(key).exceptionOrNull()?.let { Log.error(it) } }
        }

        source.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { source.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    override operator fun get (key: String): Any? = prefs[key]


    /**
     * The first three toggles follow buildConfig.ALPHA; the rest have fixed defaults.
     */
    private val defaults: Map<Toggle, Boolean> = mapOf(
        Toggle.KeyMustBePairedErc to buildConfig.ALPHA,
        Toggle.VehicleMustBePaired to buildConfig.ALPHA,
        Toggle.ShellDfBlacklisting to buildConfig.ALPHA,
        Toggle.FilterScannedQnrCodes to true,
        Toggle.GearPositionErc to true,
        Toggle.HandbrakeErc to true,
        Toggle.HideInversUnpair to true,
        Toggle.InversQuickReconnect to true,
        Toggle.MapAutoSource to true,
        Toggle.MapClustering to true,
        Toggle.MapPriorityBadges to true,
        Toggle.MapShowEmptyParkSpots to false,
        Toggle.MapShowGasStations to false,
        Toggle.MapShowHomeArea to true,
        Toggle.MapShowTraffic to true,
        Toggle.RemoteTracking to true,
        Toggle.ShellDfFix to true,
        Toggle.CollapsePoolVehicles to false,
        Toggle.CowList to false,
        Toggle.InversQuickBleEndRental to false,
        Toggle.InversQuickPair to false,
        Toggle.MapShowPathToMarker to false,
        Toggle.MapShowZoomControls to false,
        Toggle.PreferBleRental to false,
    )

    // Store the default for every toggle that has no saved value yet
    init {
        // Only keys that are still absent are written, so values the user already changed survive.
        // The key is each toggle's class simple name, the same name that get and set use.
        defaults
            .mapKeys { (k, _) -> k::class.java.simpleName }
            .filterKeys { k -> !prefs.contains(k) }
            .forEach { (k, v) -> prefs[k] = v }
    }


    /**
     * Emits the current value first, so collectors start with a value. After that, it emits again
     * each time this toggle's key changes.
     */
    override fun flow (toggle: Toggle): Flow<Boolean> = callbackFlow {
        Log.verbose { "flow ${toggle::class.java.simpleName}" }
        trySend(get(toggle)).exceptionOrNull()?.let { Log.error(it) }

        val listener = OnSharedPreferenceChangeListener { _, key ->
            if (key == toggle::class.java.simpleName) {
                trySend(get(toggle)).exceptionOrNull()?.let { Log.error(it) }
            }
        }

        source.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { source.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    /**
     * A toggle with no stored value reads as false.
     */
    override operator fun get (toggle: Toggle) =
        (prefs.get(toggle::class.java.simpleName) as Boolean?) ?: false

    /**
     * The write fires the file's change listeners, so flow(toggle) and flow() collectors see it.
     */
    override operator fun set (toggle: Toggle, value: Boolean) =
        prefs.set(toggle::class.java.simpleName, value)

}
