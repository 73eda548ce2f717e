package feature.map

import core.vehicles.VehicleData

/** The vehicle's VIN, or null when it is missing or blank */
val MarkerItem.vin: String?
    get() = vehicle?.vin?.ifBlank { null }

/**
 * This is null for any non-vehicle _dto, so vin is null too.
 */
val MarkerItem.vehicle: VehicleData?
    get() = _dto as? VehicleData
