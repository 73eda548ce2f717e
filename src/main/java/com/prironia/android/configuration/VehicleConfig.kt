/*
 * Vehicle configuration id with optional description, plus a placeholder entry for selection
 * prompts.
 */
package com.prironia.android.configuration

data class VehicleConfig(
    val vehicleConfigId: String,
    val description: String? = null
) {
    companion object {
        val selectConfigItem: VehicleConfig = VehicleConfig(vehicleConfigId = "Select configuration")
    }
}
