/*
 * Keeps PersistentSettings in memory, with enums on fixed defaults and toggles in a state flow
 * that both the getters and the flows read.
 */
package feature.rental

import common.ux.PersistentSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/** Settings kept in memory, for tests of the code that reads them; every toggle starts off. */
class MemorySettings : PersistentSettings {
    /**
     * A toggle absent from the map counts as off.
     */
    private val toggles = MutableStateFlow(emptyMap<PersistentSettings.Toggle, Boolean>())

    override fun get(key: String): Any? = null
    override var darkMode = PersistentSettings.DarkMode.System
    override var distanceUnit = PersistentSettings.DistanceUnit.Kilometers
    override var mapType = PersistentSettings.MapType.Normal
    override var featureToggles = emptySet<String>()
    override fun get(toggle: PersistentSettings.Toggle): Boolean = toggles.value[toggle] == true
    override fun set(toggle: PersistentSettings.Toggle, value: Boolean) {
        // Assigning a new map, rather than changing one in place, makes both flows emit.
        toggles.value = toggles.value + (toggle to value)
    }
    /**
     * Emits the whole toggle map as a string on each change.
     */
    override fun flow(): Flow<String> = toggles.map { it.toString() }
    override fun flow(toggle: PersistentSettings.Toggle): Flow<Boolean> = toggles.map { it[toggle] == true }
}
