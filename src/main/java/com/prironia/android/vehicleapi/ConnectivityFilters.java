package com.prironia.android.vehicleapi;

/**
 * Filters for search by connection status.
 */
public enum ConnectivityFilters {
    /**
     * Search only for connected modules.
     */
    CONNECTED,
    /**
     * Search only for disconnected modules.
     */
    DISCONNECTED,
    /**
     * Do not filter out any connection statuses.
     */
    BOTH
}
