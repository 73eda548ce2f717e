/*
 * Turns free-text queries into coordinates and coordinates into a display address through the
 * platform Geocoder, on the IO dispatcher. Any thrown exception is logged as a warning and treated
 * as no result: search gives an empty list and reverse lookup gives null. An address is shown as
 * its address lines joined with ", ".
 */
package feature.rental.end.vcs

import android.content.Context
import android.location.Address
import android.location.Geocoder
import common.di.Cx
import java.util.Locale
import kotlinx.coroutines.withContext
import lib.logging.Log
import lib.util.tryCatching

/**
 * An address picked or found for the vehicle's position.
 */
data class AddressResult(
    val fullAddress: String,
    val latitude: Double,
    val longitude: Double,
)

/**
 * Address search and reverse lookup through the platform's Geocoder; a failed lookup gives no
 * result.
 */
class AddressSearchService(context: Context) {
    /**
     * The geocoder uses the device's default locale, read once when the service is created.
     */
    private val geocoder = Geocoder(context, Locale.getDefault())

    @Suppress("DEPRECATION")
    suspend fun searchAddresses(query: String): List<AddressResult> = withContext(Cx.IO) {
        // Asks for at most MAX_RESULTS matches, and drops matches without both coordinates, so the
        // list can be shorter than the number of matches returned.
        tryCatching { geocoder.getFromLocationName(query, MAX_RESULTS) }
            .onFailure { Log.warn { "address search failed: ${it.message}" } }
            .valueOrNull().orEmpty()
            .filter { it.hasLatitude() && it.hasLongitude() }
            .map { AddressResult(it.fullAddress(), it.latitude, it.longitude) }
    }

    @Suppress("DEPRECATION")
    suspend fun getAddressFromLocation(latitude: Double, longitude: Double): String? = withContext(Cx.IO) {
        // Asks for a single address, so only the nearest match is used; an empty result gives
        // null.
        tryCatching { geocoder.getFromLocation(latitude, longitude, 1) }
            .onFailure { Log.warn { "address lookup failed: ${it.message}" } }
            .valueOrNull()?.firstOrNull()?.fullAddress()
    }

    private fun Address.fullAddress(): String =
        (0..maxAddressLineIndex).joinToString(", ") { getAddressLine(it) }

    private companion object {
        const val MAX_RESULTS = 5
    }
}
