/*
 * Streams device locations from the fused location provider as a Flow, with fresh client, request
 * and callback for each collection. A collector first gets the last known location, when one
 * exists, then periodic updates on the main looper. Exceptions thrown while setting these up are
 * logged, not rethrown.
 */
package common.location

import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import lib.logging.Log

@Singleton
class UserLocation @Inject constructor(private val context: Context) {

    fun flow(updateIntervalMillis: Long = DEFAULT_UPDATE_INTERVAL): Flow<Location> = callbackFlow {
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        // The same value is used as the desired and the minimum interval, so updates should come
        // no faster than it, for example every 5000 ms by default.
        val request = LocationRequest.Builder(updateIntervalMillis)
            .setMinUpdateIntervalMillis(updateIntervalMillis).build()

        val callback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Only the first location of a batch is forwarded, and trySend drops it if the
                // channel is closed or full.
                locationResult.locations.firstOrNull()?.let { trySend(it) }
            }
        }

        runCatching {
            fusedLocationClient.lastLocation?.addOnSuccessListener {
                if (it != null) trySend(it)
            }
        }.onFailure { Log.error(it, "initial user location update failed - ignored") }

        runCatching {
            fusedLocationClient.requestLocationUpdates(request, callback, Looper.getMainLooper())
        }.onFailure { Log.error(it, "requesting user location updates failed") }

        // Suspends until the collector cancels, then detaches the callback so updates stop.
        awaitClose {
            fusedLocationClient.removeLocationUpdates(callback)
        }
    }

    companion object {
        const val DEFAULT_UPDATE_INTERVAL = 5000L
    }
}
