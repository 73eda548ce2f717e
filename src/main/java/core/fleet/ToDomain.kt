package core.fleet

import com.prironia.android.base.model.TaskPriority
import com.melbebex.android.graphql.TaskCategoriesQuery
import com.melbebex.android.graphql.fragment.Task
import com.melbebex.android.graphql.fragment.TaskType
import com.melbebex.android.graphql.fragment.Vehicle
import common.cow.misc.IsaOperationState
import common.cow.misc.IsaVehicleDto
import core.vehicles.AssignmentData
import core.vehicles.BookingData
import core.vehicles.CommentData
import core.vehicles.EquipmentData
import core.vehicles.MetadataData
import core.vehicles.PhotoData
import core.vehicles.TaskCategoryData
import core.vehicles.TaskData
import core.vehicles.TaskTypeData
import core.vehicles.VehicleData
import org.threeten.bp.Instant

/**
 * Lowercase keywords matched as substrings rather than whole words, so a keyword also matches any
 * longer name containing it.
 */
private val mostCommonChecks: List<String> = listOf(
    "body",
    "charge",
    "check",
    "clean",
    "damage",
    "inspect",
    "ltcs",
    "recover",
    "refuel",
    "repair",
    "replace",
    "service",
    "shuttle",
    "special"
)

/**
 * A null name becomes an empty string and matches nothing; otherwise the name is lowercased first,
 * so "Exterior Cleaning" contains "clean" and returns true.
 */
private fun guessMostCommon(name: String?) =
    mostCommonChecks.any { (name?.lowercase() ?: "").contains(it) }

/**
 * A missing slug or translation falls back to the object's own toString() text, so both fields are
 * always non-null.
 */
fun TaskCategoriesQuery.TaskTypeCategory.toDomain() = TaskCategoryData(
    slug = slug ?: this.toString(),
    displayName = translation ?: this.toString()
)

/**
 * Only id, category slug and name come from this fragment; every other field is null, and a
 * missing category becomes an empty string.
 */
fun TaskType.toDomain(): TaskTypeData = TaskTypeData(
    id = id,
    category = category?.slug ?: "",
    mostCommon = guessMostCommon(name),
    displayName = name,
    priority = null,
    minPhotos = null,
    isQualityCheckType = null,
    isDamageInspectionType = null,
    showWorkshopInfo = null,
    estimatedExecutionTime = null,
    instruction = null
)

/**
 * minPhotos prefers the explicit count; without one, requestPhoto == true gives 1 and false or
 * null gives null, e.g. minPhotos null with requestPhoto true yields 1.
 */
fun Task.TaskType.toDomain(): TaskTypeData = TaskTypeData(
    id = this.id,
    category = this.category?.slug ?: "",
    mostCommon = guessMostCommon(displayName),
    displayName = displayName,
    priority = TaskPriority.fromString(defaultPriority),
    minPhotos = minPhotos ?: if (requestPhoto == true) 1 else null,
    isQualityCheckType = isQualityCheckType,
    isDamageInspectionType = isDamageInspectionType,
    showWorkshopInfo = showWorkshopInfo,
    estimatedExecutionTime = estimatedExecutionTime,
    instruction = instruction
)

fun Task.Comment.toDomain(): CommentData = CommentData(
    comment = comment,
    createdAt = createdAt,
    createdBy = createdBy?.profile?.fullName
)

fun Task.AssignedTo.toDomain(): AssignmentData = AssignmentData(
    isCurrentUser = isCurrentUser,
    userName = profile?.fullName
)

fun Task.Photo.toDomain(): PhotoData = PhotoData(
    id = id,
    filename = filename
)

fun Task.Metadata.toDomain() = MetadataData(
    reLoOptName = reloopt?.name,
    reLoOptZone = reloopt?.zone
)

/**
 * Date strings go through Instant.parse, which throws on text that is not an ISO-8601 instant;
 * null dates stay null, and this booking is never marked as a service booking.
 */
fun Task.Booking.toDomain(): BookingData = BookingData(
    bookedForDate = bookedForDate?.let { Instant.parse(it) },
    bookedUntilDate = bookedUntilDate?.let { Instant.parse(it) },
    isServiceBooking = false
)

/**
 * Null entries in comments and photos are dropped by mapNotNull, while a null list stays null;
 * dueDate is parsed like the booking dates.
 */
fun Task.toDomain(): TaskData = TaskData(
    id = id,
    vehicleId = vehicleId,
    createdAt = createdAt,
    taskType = taskType?.toDomain(),
    comments = comments?.mapNotNull { it?.toDomain() },
    status = status,
    assignedTo = assignedTo?.toDomain(),
    startedAt = startedAt,
    photos = photos?.mapNotNull { it?.toDomain() },
    metadata = metadata?.toDomain(),
    canBeDoneByCurrentUser = canBeDoneByCurrentUser,
    booking = booking?.toDomain(),
    dueDate = dueDate?.let { Instant.parse(it) }
)

fun Vehicle.Assignment.toDomain(): AssignmentData = AssignmentData(
    isCurrentUser = isCurrentUser,
    userName = profile?.fullName
)

fun Vehicle.AssignedBy.toDomain(): AssignmentData = AssignmentData(
    isCurrentUser = isCurrentUser,
    userName = profile?.fullName
)

/**
 * The next booking carries no end date here, so bookedUntilDate is null and isServiceBooking is
 * copied through.
 */
fun Vehicle.NextBooking.toDomain(): BookingData = BookingData(
    bookedForDate = bookedForDate?.let { Instant.parse(it) },
    bookedUntilDate = null,
    isServiceBooking = isServiceBooking
)

fun Vehicle.Equipment.toDomain(): EquipmentData = EquipmentData(
    devices ?: emptyList(),
    trackingDevice
)

/**
 * connected and plate are asserted with !!, so a vehicle missing either throws
 * NullPointerException. Coordinates are read as [longitude, latitude]. status is uppercased for
 * IsaOperationState.valueOf, which throws IllegalArgumentException when no constant matches. A
 * missing distance becomes 0f, and null task entries are dropped.
 */
fun Vehicle.toDomain(): VehicleData = VehicleData(
    address = fullAddress,
    assignedBy = assignedBy?.toDomain(),
    assignment = assignment?.toDomain(),
    attributes = null,
    batteryAbsolute = batteryVoltage,
    batteryPercent = null,
    buildSeries = buildSeries,
    chargingCablePlugged = chargingCablePlugged,
    distance = distance?.toFloat() ?: 0f,
    equipment = equipment?.toDomain(),
    fmm = true,
    fuellevel = fuelLevel,
    generation = null,
    hardwareVersion = hardwareVersion,
    imageUrl = imageUrl,
    infleetMode = null,
    installationMode = installationMode,
    isActive = true,
    isConnected = connected!!,
    isDigitalCardActive = null,
    latitude = geoLocation?.coordinates?.get(1),
    lastUsageBefore = lastUsageBefore,
    longitude = geoLocation?.coordinates?.get(0),
    macAddress = null,
    nextBooking = nextBooking?.toDomain(),
    operationState = status?.let { IsaOperationState.valueOf(it.uppercase()) },
    parkingId = null,
    plate = plate!!,
    primaryColor = null,
    secondaryColor = null,
    stationId = null,
    tasks = currentTasks?.tasks?.mapNotNull { it?.fragments?.task?.toDomain() },
    transmission = null,
    vehicleCode = null,
    vehicleState = null,
    vin = vin
)

/**
 * Assignment, bookings, tasks, lastUsageBefore and cable state are null here, distance is fixed at
 * 0f, and geoCoordinate supplies latitude and longitude directly.
 */
fun IsaVehicleDto.toVehicleData() = VehicleData(
    address = this.address,
    assignedBy = null,
    assignment = null,
    attributes = this.attributes,
    batteryAbsolute = this.batteryAbsolute,
    batteryPercent = this.batteryLevel,
    buildSeries = this.buildSeries,
    chargingCablePlugged = null,
    distance = 0f,
    fuellevel = this.fuellevel,
    hardwareVersion = this.hardwareVersion,
    imageUrl = this.imageUrl,
    infleetMode = this.infleetMode,
    isActive = this.isActive,
    isDigitalCardActive = this.isDigitalCardActive,
    fmm = false,
    isConnected = this.online,
    generation = this.generation,
    macAddress = this.macAddress,
    latitude = this.geoCoordinate?.latitude,
    lastUsageBefore = null,
    longitude = this.geoCoordinate?.longitude,
    nextBooking = null,
    parkingId = this.parkingId,
    operationState = this.operationState,
    vehicleState = this.vehicleState,
    plate = this.plate,
    primaryColor = this.primaryColor,
    secondaryColor = this.secondaryColor,
    stationId = this.stationId,
    installationMode = this.installationMode,
    tasks = null,
    transmission = this.transmission,
    vehicleCode = this.vehicleCode,
    vin = this.vin,
)
