package feature.rental.end.bleSync

/**
 * BLE refresh state used by End Rental: whether a refresh is running and
 * whether the last one failed.
 */
data class BleRefreshState(
    val refreshing: Boolean = false,
    val failed: Boolean = false,
)
