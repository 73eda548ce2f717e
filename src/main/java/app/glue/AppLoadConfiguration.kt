/*
 * Loads the configuration for the current environment when the component is created, and again
 * each time the lifecycle reaches STARTED. Readiness is published through a state flow. Each
 * refresh clears readiness and fetches the configuration. If a location name is saved, it then
 * copies the matching region's id, name, port, MQTT URI and topic into the persistent blackboard
 * before it marks the configuration ready. A failure is logged and leaves readiness false, while a
 * cancellation is rethrown. Each refresh job is registered through autoCancel under the name
 * "refreshConfiguration".
 */
package app.glue

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.prironia.android.configuration.ConfigurationProvider

import common.auth.CurrentEnvironment
import common.data.PersistentBlackboard
import common.di.Component
import common.di.ConfigurationReadiness

import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import lib.logging.Log
import lib.util.AutoCancelCx

@Singleton
class AppLoadConfiguration @Inject constructor(
    private val configurationProvider: ConfigurationProvider,
    private val environment: CurrentEnvironment,
    private val blackboard: PersistentBlackboard,
    private val lifecycle: Lifecycle,
) : Component, AutoCancelCx by AutoCancelCx("AppLoadConfiguration"), ConfigurationReadiness {
    
    /**
     * Starts false, so observers of isReady see not-ready until the first refresh completes
     * successfully.
     */
    private val configurationReady = MutableStateFlow(false)

    /**
     * Typed as a plain Flow, so callers can only observe readiness and cannot set it.
     */
    override val isReady: Flow<Boolean>
        get() = configurationReady
    
    /**
     * androidx brings a newly added observer up to the lifecycle's current state, so if the
     * lifecycle is already started, onStart runs at once and a second refresh follows the first.
     */
    override fun onCreate() {
        // Load configuration when the app starts
        refreshConfiguration()
        
        // Refresh configuration when app goes to foreground
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Runs on every return to the foreground, so the configuration and the saved region
            // data are renewed each time.
            override fun onStart(owner: LifecycleOwner) {
                Log.verbose { "App foreground - refreshing configuration" }
                refreshConfiguration()
            }
        })
    }
    
    private fun refreshConfiguration() = launch {
        try {
            // Mark configuration as not ready when starting to refresh
            configurationReady.value = false
            
            val env = environment.acquireCx()
            Log.info { "Loading configuration for $env" }
            
            val configuration = configurationProvider.getConfiguration(env)
            
            Log.info { "Configuration loaded successfully for $env" }
            
            // If we have a saved location, update its data with the fresh configuration
            val currentRegionName = blackboard[PersistentBlackboard.Key.LocationName] as String?
            if (currentRegionName != null) {
                // Matches by exact name: a saved "North" matches only a region named "North", not
                // "north".
                val region = configuration.regions.find { it.name == currentRegionName }
                Log.warn { "region $region for configuration" }
                if (region != null) {
                    Log.info { "Updating region data for $currentRegionName from fresh configuration" }
                    // Update all region-related blackboard entries with fresh data
                    blackboard[PersistentBlackboard.Key.LocationId] = region.locationId
                    // The match above guarantees region.name equals the saved name, so this write
                    // leaves LocationName unchanged.
                    blackboard[PersistentBlackboard.Key.LocationName] = region.name
                    blackboard[PersistentBlackboard.Key.RegionPort] = region.sslPort
                    blackboard[PersistentBlackboard.Key.RegionUri] = region.vServerMqttUri
                    blackboard[PersistentBlackboard.Key.RegionTopic] = region.region
                } else {
                    // When no region matches, the earlier location id, port, URI and topic stay as
                    // they were, and readiness is still set to true below.
                    Log.warn { "Region $currentRegionName not found in fresh configuration" }
                }
            }
            
            // Mark configuration as ready after all loading and updates are complete
            configurationReady.value = true
            Log.info { "Configuration marked as ready" }
            
        } catch (e: CancellationException) {
            // Rethrown before the general catch, so a cancelled refresh stops instead of being
            // logged as a failed load.
            throw e
        } catch (e: Exception) {
            Log.error(e) { "Failed to load configuration" }
            // Readiness was already cleared at the start of the try; it stays false until a later
            // refresh succeeds.
            configurationReady.value = false
        }
    }.autoCancel("refreshConfiguration")
}
