package common.cow.vehicle

import common.cow.geo.GeoCoordinateDto
import common.cow.misc.IsaKeyCardHolderDto
import common.cow.misc.IsaOperationState

/**
 * Vehicle detail record. Only vin, hardwareVersion, isActive, operationState and vehicleStatus are
 * non-null; every other field may be null. infleetMode, installationMode and vehicleCode are var
 * and can be reassigned after construction. A data class's equals and hashCode use every
 * constructor property, vars included, so reassigning one of them changes the hash of an instance
 * already held as a key in a HashMap or HashSet and it can no longer be found there. copy() gives
 * a new instance with chosen fields changed. It copies the references of attributes, geoCoordinate
 * and rfidTags, so the copy and the original still share those objects.
 */
data class IsaVehicleDetailsDto(
    /**
     * contains the address of the geo coordinates.
     */
    val address: String?,
    /**
     * contains atop family information, a kind of vehicle type
     */
    val atopFamily: String?,
    /**
     * contains features of vehicle (i.e. kind of keyless, or digital key, etc.)
     */
    val attributes: List<String>?,
    /**
     * contains fuel level in absolute number
     */
    val batteryAbsolute: Double?,
    /**
     * contains fuel level
     */
    val batteryLevel: Int?,
    /**
     * contains the build series
     */
    val buildSeries: String?,
    /**
     * fuel type of vehicle (petrol/diesel)
     */
    val fuelType: String?,
    /**
     * contains generation information,a kind of technical specification
     */
    val generation: String?,
    /**
     * last received geo coordinate.
     */
    val geoCoordinate: GeoCoordinateDto?,
    /**
     * hardwareVersion of the tcu
     */
    val hardwareVersion: String,
    /**
     * vehicle image url for showing purpose.
     */
    val imageUrl: String?,
    /**
     * indicates whether the vehicle is active
     */
    val isActive: Boolean,
    /**
     * is charging indicates vehicle car charging or not.
     */
    val isCharging: Boolean?,
    /**
     * is charging cable plugged or not
     */
    val isChargingCablePlugged: Boolean?,
    /**
     * indicates whether the digital card is active
     */
    val isDigitalCardActive: Boolean?,
    /**
     * indicates whether a tcu exchange is pending
     */
    val isTcuExchangePending: Boolean?,
    /**
     * ID of the location
     */
    val locationId: Long?,
    /**
     * keyless indicates the vehicle is digital key available or not.
     */
    val keyless: Boolean?,
    /**
     * the mac address of SMX
     */
    val macAddress: String?,
    /**
     * indicates state of the operation, in which category this control lives.
     */
    val operationState: IsaOperationState,
    /**
     * ID of the parking
     */
    val parkingId: String?,
    /**
     * Plate is number plate of the vehicle.
     */
    val plate: String?,
    val platformVersion: String?,
    /**
     * primaryColor of vehicle
     */
    val primaryColor: String?,
    /**
     * identity. Usually printed on a sticker
     */
    val qrId: String?,
    /**
     * linked rfid card
     */
    val rfidTags: IsaKeyCardHolderDto?,
    /**
     * secondaryColor of vehicle
     */
    val secondaryColor: String?,
    /**
     * the SMX id of the tcu
     */
    val smxId: String?,
    /**
     * softwareVersion of the tcu
     */
    val softwareVersion: String?,
    /**
     * stationId is used for detecting charging station
     */
    val stationId: String?,
    /**
     * transmission type
     */
    val transmission: String?,
    /**
     * What vehicle is currently doing, example: driving
     */
    val vehicleState: String?,
    /**
     * vehicle status
     */
    val vehicleStatus: VehicleStatusDto,
    /**
     * Vin is internal identification number of the vehicle, printed on the vehicle physically.
     */
    val vin: String,
    /**
     * indicates vehicle is in infleet mode or not
     */
    var infleetMode: Boolean?,
    /**
     * indicates the installation mode of the vehicle
     */
    var installationMode: Boolean?,
    /**
     * Connect vehicle code, is used to identify vehicle.
     */
    var vehicleCode: String?
)
