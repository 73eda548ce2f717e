/*
 * Holds the observable form state for a vehicle-location dialog: a reason, a comment, an address
 * with coordinates and a confirmation flag. Address text comes either from a debounced search,
 * whose picked result selectAddress applies, or from a reverse lookup of given coordinates. Both
 * fetches run in the supplied coroutine scope and write back into the same Compose state fields.
 */
package feature.rental.end.vcs

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import feature.rental.end.BlueReasons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Stable
class MobileVCSDialogState(
    initialAddress: String,
    initialLatitude: Double?,
    initialLongitude: Double?,
    private val addressSearchService: AddressSearchService,
    private val coroutineScope: CoroutineScope
) {
    var selectedReason by mutableStateOf<BlueReasons?>(null)
    var comment by mutableStateOf("")
    var vehicleAddress by mutableStateOf(initialAddress)
    var vehicleLatitude by mutableStateOf(initialLatitude)
    var vehicleLongitude by mutableStateOf(initialLongitude)
    var addressSearchResults by mutableStateOf<List<AddressResult>>(emptyList())
    var showAddressDropdown by mutableStateOf(false)
    var showReasonDropdown by mutableStateOf(false)
    var isInfoConfirmed by mutableStateOf(false)
    var isLocatingAddress by mutableStateOf(false)

    private var searchJob: Job? = null

    /**
     * True only when both coordinates are set, the address is not blank and the info is confirmed;
     * the reason and comment are not checked.
     */
    val isFormValid: Boolean
        get() = vehicleLatitude != null
                && vehicleLongitude != null
                && vehicleAddress.isNotBlank()
                && isInfoConfirmed

    fun searchAddress(query: String) {
        // Cancelling the previous job first means only the latest query's results are written,
        // even if an older search was still in its delay.
        searchJob?.cancel()
        // With the minimum of 3, a two-character query clears the results and hides the dropdown
        // instead of searching.
        if (query.length >= VCSDialogConstants.MIN_SEARCH_QUERY_LENGTH) {
            searchJob = coroutineScope.launch {
                // Debounce: wait before querying so rapid typing cancels earlier searches
                delay(VCSDialogConstants.SEARCH_DEBOUNCE_DELAY_MS)
                addressSearchResults = addressSearchService.searchAddresses(query)
                showAddressDropdown = addressSearchResults.isNotEmpty()
            }
        } else {
            addressSearchResults = emptyList()
            showAddressDropdown = false
        }
    }

    fun selectAddress(addressResult: AddressResult) {
        vehicleAddress = addressResult.fullAddress
        vehicleLatitude = addressResult.latitude
        vehicleLongitude = addressResult.longitude
        showAddressDropdown = false
        addressSearchResults = emptyList()
    }

    fun getCurrentLocation(latitude: Double, longitude: Double) {
        isLocatingAddress = true
        coroutineScope.launch {
            try {
                val address = addressSearchService.getAddressFromLocation(latitude, longitude)
                // On a null lookup the previous address and coordinates stay unchanged.
                if (address != null) {
                    vehicleAddress = address
                    vehicleLatitude = latitude
                    vehicleLongitude = longitude
                }
            } finally {
                // Runs even if the lookup throws or the job is cancelled, so the loading flag is
                // always cleared.
                isLocatingAddress = false
            }
        }
    }
}
