/*
 * Declares app settings: dark mode, map type, distance unit, string-keyed values and boolean
 * feature toggles keyed by sealed Toggle objects, read by indexing and observed as flows.
 * Companion helpers turn stored enum names back into enum values, with a default for each.
 */
package common.ux

import kotlinx.coroutines.flow.Flow

interface PersistentSettings {

    companion object {
        // Google Maps map type ids
        private const val MAP_TYPE_NORMAL = 1
        private const val MAP_TYPE_SATELLITE = 2
        private const val MAP_TYPE_TERRAIN = 3
        private const val MAP_TYPE_HYBRID = 4

        /**
         * Named like the enum, so callers write DarkMode(name) as if constructing it; the name
         * match is exact and case-sensitive, so null or "on" both yield System.
         */
        fun DarkMode(name: String?): DarkMode = DarkMode.values()
            .firstOrNull { it.name == name }
            ?: DarkMode.System

        /**
         * Same lookup as DarkMode; a null or unknown name falls back to Normal.
         */
        fun MapType(name: String?): MapType = MapType.values()
            .firstOrNull { it.name == name }
            ?: MapType.Normal

        /**
         * Same lookup; falls back to Kilometers.
         */
        fun DistanceUnit(name: String?): DistanceUnit = DistanceUnit.values()
            .firstOrNull { it.name == name }
            ?: DistanceUnit.Kilometers
    }

    enum class DarkMode {
        Off, On, System;
    }

    /**
     * Declaration order differs from id order, so read googleMapId rather than ordinal: Hybrid has
     * ordinal 0 but id 4.
     */
    enum class MapType(val googleMapId: Int) {
        Hybrid(MAP_TYPE_HYBRID), Normal(MAP_TYPE_NORMAL), Satellite(MAP_TYPE_SATELLITE), Terrain(MAP_TYPE_TERRAIN);
    }

    var mapType: MapType

    enum class DistanceUnit {
        Kilometers, Miles;
    }

    /**
     * Each toggle is a singleton object, so it compares by identity and works as a key for get,
     * set and flow.
     */
    sealed interface Toggle {
        object VehicleMustBePaired : Toggle
        object KeyMustBePairedErc : Toggle
        object MapAutoSource : Toggle
        object MapPriorityBadges : Toggle

        object MapShowPathToMarker : Toggle

        object MapShowZoomControls : Toggle

        object MapClustering : Toggle

        object MapShowGasStations : Toggle

        object RemoteTracking : Toggle

        object MapShowTraffic : Toggle

        object MapShowHomeArea : Toggle

        object MapShowEmptyParkSpots : Toggle

        object GearPositionErc : Toggle

        object PreferBleRental : Toggle

        object HideInversUnpair : Toggle

        object InversQuickReconnect : Toggle

        object InversQuickBleEndRental : Toggle

        object InversQuickPair : Toggle

        object ShellDfBlacklisting : Toggle

        object ShellDfFix : Toggle
        object FilterScannedQnrCodes : Toggle
        object HandbrakeErc : Toggle

        object CollapsePoolVehicles : Toggle

        object CowList : Toggle
    }

    operator fun get(key: String): Any?
    var darkMode: DarkMode
    var distanceUnit: DistanceUnit
    var featureToggles: Set<String>

    operator fun get(toggle: Toggle): Boolean
    operator fun set(toggle: Toggle, value: Boolean)
    fun flow(): Flow<String>
    fun flow(toggle: Toggle): Flow<Boolean>
}
