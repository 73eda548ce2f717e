/*
 * Combines two records of the same vehicle into one, with the cow record taking priority and the
 * fmm record filling its gaps. The result is a copy of the cow record, so any field not named in
 * the call keeps the cow value.
 */
package core.fleet

import core.vehicles.VehicleData

/**
 * Most fields keep the cow value and fall back to fmm only when it is null. chargingCablePlugged
 * reverses this and prefers fmm. equipment and fmm are always taken from fmmVehicle, even when
 * that value is null. plate and vin fall back on blankness rather than null, and the inner ifBlank
 * turns an all-blank fmm value into an empty string. For example, a cow plate of "" and an fmm
 * plate of "B 1" give "B 1", while both "  " give "".
 */
fun mergeCowVehicleWithFmmData(
    cowVehicle: VehicleData,
    fmmVehicle: VehicleData,
) = cowVehicle.copy(
    address = cowVehicle.address ?: fmmVehicle.address,
    assignedBy = cowVehicle.assignedBy ?: fmmVehicle.assignedBy,
    assignment = cowVehicle.assignment ?: fmmVehicle.assignment,
    attributes = cowVehicle.attributes ?: fmmVehicle.attributes,
    batteryAbsolute = cowVehicle.batteryAbsolute ?: fmmVehicle.batteryAbsolute,
    batteryPercent = cowVehicle.batteryPercent ?: fmmVehicle.batteryPercent,
    buildSeries = cowVehicle.buildSeries ?: fmmVehicle.buildSeries,
    chargingCablePlugged = fmmVehicle.chargingCablePlugged ?: cowVehicle.chargingCablePlugged,
    distance = cowVehicle.distance ?: fmmVehicle.distance,
    equipment = fmmVehicle.equipment,
    fmm = fmmVehicle.fmm,
    fuellevel = cowVehicle.fuellevel ?: fmmVehicle.fuellevel,
    generation = cowVehicle.generation ?: fmmVehicle.generation,
    hardwareVersion = cowVehicle.hardwareVersion ?: fmmVehicle.hardwareVersion,
    imageUrl = cowVehicle.imageUrl ?: fmmVehicle.imageUrl,
    infleetMode = cowVehicle.infleetMode ?: fmmVehicle.infleetMode,
    installationMode = cowVehicle.installationMode ?: fmmVehicle.installationMode,
    isActive = cowVehicle.isActive ?: fmmVehicle.isActive,
    isConnected = cowVehicle.isConnected ?: fmmVehicle.isConnected,
    isDigitalCardActive = cowVehicle.isDigitalCardActive ?: fmmVehicle.isDigitalCardActive,
    latitude = cowVehicle.latitude ?: fmmVehicle.latitude,
    lastUsageBefore = cowVehicle.lastUsageBefore ?: fmmVehicle.lastUsageBefore,
    longitude = cowVehicle.longitude ?: fmmVehicle.longitude,
    macAddress = cowVehicle.macAddress ?: fmmVehicle.macAddress,
    nextBooking = cowVehicle.nextBooking ?: fmmVehicle.nextBooking,
    operationState = cowVehicle.operationState ?: fmmVehicle.operationState,
    parkingId = cowVehicle.parkingId ?: fmmVehicle.parkingId,
    plate = cowVehicle.plate.ifBlank { fmmVehicle.plate.ifBlank { "" } },
    primaryColor = cowVehicle.primaryColor ?: fmmVehicle.primaryColor,
    secondaryColor = cowVehicle.secondaryColor ?: fmmVehicle.secondaryColor,
    stationId = cowVehicle.stationId ?: fmmVehicle.stationId,
    tasks = cowVehicle.tasks ?: fmmVehicle.tasks,
    transmission = cowVehicle.transmission ?: fmmVehicle.transmission,
    vehicleCode = cowVehicle.vehicleCode ?: fmmVehicle.vehicleCode,
    vehicleState = cowVehicle.vehicleState ?: fmmVehicle.vehicleState,
    vin = cowVehicle.vin.ifBlank { fmmVehicle.vin.ifBlank { "" } },
)
