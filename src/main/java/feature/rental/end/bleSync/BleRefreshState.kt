package feature.rental.end.bleSync

/**
 * BLE refresh state used by End Rental: whether a refresh is running and
 * whether the last one failed.
 */
data class BleRefreshState(
    val isRefreshing: Boolean = false,
    val hasError: Boolean = false,
)
