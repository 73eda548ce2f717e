/*
 * Maps fuel labels to enum constants via fromString, which matches case-insensitively and returns
 * null for null or unknown input.
 */
package com.prironia.android.vehicleapi

/**
 * Identifier for fuel type
 */

enum class FuelType (val fuelType: String) {
    DIESEL("DIESEL"), GASOLINE("GASOLINE"), ELECTRIC("ELECTRIC"), SUPER_PLUS("SUPER PLUS");

    companion object {
        @JvmStatic
        fun fromString(fuelTypeString: String?): FuelType? {
            return if (fuelTypeString != null) {
                // Compares against the label, not the constant name, so "super plus" gives
                // SUPER_PLUS but "SUPER_PLUS" gives null.
                FuelType.values().find { it.fuelType.equals(fuelTypeString, ignoreCase = true) }
            } else null
        }
    }
}
