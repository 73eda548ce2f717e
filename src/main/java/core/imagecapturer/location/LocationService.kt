/*
 * Gets a single device location fix and turns coordinates into a formatted address string.
 * getCurrentLocation checks the runtime location permissions, picks an accuracy level from
 * whichever permission is granted, and bridges the fused provider's task callbacks into a suspend
 * call. reverseGeocode asks the geocoder for the first address of a location, keeps its first
 * address line and hands it to WatermarkAddressFormatter. Both methods report a missing
 * permission, a failure or the absence of a result as null instead of throwing.
 */
package core.imagecapturer.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import core.imagecapturer.util.WatermarkAddressFormatter
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import lib.logging.Log

class LocationService(private val context: Context) {
    private val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    /**
     * Built on the first reverseGeocode call, not at construction, using the default locale in
     * effect at that moment.
     */
    private val geocoder: Geocoder by lazy { Geocoder(context, Locale.getDefault()) }

    // One-shot location fix; resumes with null without permission or on failure
    suspend fun getCurrentLocation(): Location? = suspendCancellableCoroutine { continuation ->
        if (!hasLocationPermission()) {
            continuation.resume(null)
            return@suspendCancellableCoroutine
        }

        // Fine permission asks for high accuracy; when only coarse permission is granted, the
        // request drops to balanced power accuracy.
        val priority = if (hasFineLocationPermission()) {
            Priority.PRIORITY_HIGH_ACCURACY
        } else {
            Priority.PRIORITY_BALANCED_POWER_ACCURACY
        }

        val cancellationTokenSource = CancellationTokenSource()

        // Cancelling the suspended caller cancels the token, so the pending provider request is
        // abandoned instead of resuming a dead continuation.
        continuation.invokeOnCancellation {
            cancellationTokenSource.cancel()
        }

        // The success listener can deliver a null location when no fix is available, and that null
        // is passed straight through to the caller.
        fusedLocationClient
            .getCurrentLocation(priority, cancellationTokenSource.token)
            .addOnSuccessListener { location ->
                continuation.resume(location)
            }.addOnFailureListener { e ->
                Log.warn { "Failed to get current location: ${e.message}" }
                continuation.resume(null)
            }
    }



    /**
     * Asks for at most one result; returns null when the geocoder finds nothing, the first address
     * line is blank, or any throwable is raised during lookup or formatting.
     */
    suspend fun reverseGeocode(location: Location): String? {
        return try {
            val addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)
            addresses?.firstOrNull()?.let { address ->
                val rawAddress = extractRawAddress(address)
                WatermarkAddressFormatter.format(rawAddress)
            }
        } catch (e: Throwable) {
            Log.warn { "Reverse geocoding failed: ${e.message}" }
            null
        }
    }

    private fun extractRawAddress(address: Address): String? {
        // Uses only the first address line, trimmed; a missing or blank line becomes null, which
        // reverseGeocode returns as a null address.
        return address.getAddressLine(0)?.trim()?.takeIf { it.isNotBlank() }
    }

    private fun hasLocationPermission(): Boolean = hasFineLocationPermission() || hasCoarseLocationPermission()

    private fun hasFineLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED

    private fun hasCoarseLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED
}
