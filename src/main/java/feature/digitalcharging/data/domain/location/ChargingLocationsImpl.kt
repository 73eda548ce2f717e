/*
 * Decides whether the stored location has digital charging by reading a JSON list of location ids
 * from Firebase Remote Config. The result goes to a callback, not a return value, because the
 * fetch finishes asynchronously in a completion listener. The stored environment name picks which
 * config key to read. The stored location id is then checked against the parsed id list.
 */
package feature.digitalcharging.data.domain.location

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.google.gson.JsonParser

import common.data.PersistentBlackboard

import lib.logging.Log

public class ChargingLocationsImpl(private val blackboard: PersistentBlackboard) :
    ChargingLocations {

    override fun isDigitalChargingLocation(isEnabledLocation: (Boolean) -> Unit) {
        try {
            val remoteConfig = Firebase.remoteConfig
            val configSettings = remoteConfigSettings {
                minimumFetchIntervalInSeconds = CONFIG_FETCH_INTERVAL
            }
            // An environment name of exactly "INT" switches to the separate INT key; any other
            // value, or none, uses the default key.
            val isInt = blackboard[PersistentBlackboard.Key.EnvironmentName] == "INT"
            val key = if (isInt) DC_LOCATIONS_KEY_INT else DC_LOCATIONS_KEY

            remoteConfig.setConfigSettingsAsync(configSettings)
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        Log.warn { "Remote config fetching for $key" }
                        val remoteResult = remoteConfig.getString(key)

                        // A missing or empty remote value reports false rather than attempting to
                        // parse.
                        if (remoteResult.isNotEmpty()) {
                            val json = JsonParser
                                .parseString(remoteResult)
                                .asJsonObject
                            // Expects an object such as {"dc_locations":[101,202]}, which yields
                            // the list [101, 202].
                            val locations = json
                                .getAsJsonArray(
                                    "dc_locations"
                                )
                                .map { it.asLong }

                            // With locations [101, 202], a stored location id of 202 gives true
                            // and 305 gives false.
                            val isLocalDC =
                                locations.contains(blackboard[PersistentBlackboard.Key.LocationId])
                            isEnabledLocation(isLocalDC)
                        } else {
                            Log.error("Empty value fetched from remote config")
                            isEnabledLocation(false)
                        }
                    }
                }
        } catch (ex: Exception) {
            // Exceptions thrown while configuring or starting the fetch report false to the
            // caller.
            Log.error("Failed to fetch remote config: $ex")
            isEnabledLocation(false)
        }
    }

    public companion object {
        /**
         * Remote values are refetched at most once per 3600 seconds, which is one hour.
         */
        private const val CONFIG_FETCH_INTERVAL = 3600L
        private const val DC_LOCATIONS_KEY = "digital_charging_locations"
        private const val DC_LOCATIONS_KEY_INT = "digital_charging_locations_int"
    }
}
