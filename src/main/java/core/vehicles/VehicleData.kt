package core.vehicles

import com.prironia.android.base.model.TaskPriority
import common.cow.misc.IsaOperationState
import org.threeten.bp.Instant
import org.threeten.bp.Duration

/**
 * Holds one vehicle as received, where only fmm, plate and vin are required; the computed members
 * below derive sort and filter keys from the tasks and lastUsageBefore fields.
 */
data class VehicleData(
    val address: String? = null,
    val assignedBy: AssignmentData? = null,
    val assignment: AssignmentData? = null,
    val attributes: List<String>? = null,
    val batteryAbsolute: Double? = null,
    val batteryPercent: Int? = null,
    val buildSeries: String? = null,
    val chargingCablePlugged: Boolean? = null,
    val distance: Float? = null,
    val equipment: EquipmentData? = null,
    val fmm: Boolean,
    val fuellevel: Int? = null,
    val generation: String? = null,
    val hardwareVersion: String? = null,
    val imageUrl: String? = null,
    val infleetMode: Boolean? = null,
    val installationMode: Boolean? = null,
    val isActive: Boolean? = null,
    val isConnected: Boolean? = null,
    val isDigitalCardActive: Boolean? = null,
    val latitude: Double? = null,
    val lastUsageBefore: String? = null,
    val longitude: Double? = null,
    val macAddress: String? = null,
    val nextBooking: BookingData? = null,
    val operationState: IsaOperationState? = null,
    val parkingId: String? = null,
    val plate: String,
    val primaryColor: String? = null,
    val secondaryColor: String? = null,
    val stationId: String? = null,
    val tasks: List<TaskData>? = null,
    val transmission: String? = null,
    val vehicleCode: String? = null,
    val vehicleState: String? = null,
    val vin: String,
) {
    /**
     * True only when tasks is non-null and has at least one entry.
     */
    fun hasTasks() = !tasks.isNullOrEmpty()

    /**
     * Earliest due date among the tasks; tasks without a due date are skipped, so this is null
     * when none has one.
     */
    val dueDate: Instant?
        get() = tasks
            ?.mapNotNull { it.dueDate }
            ?.minByOrNull { it.toEpochMilli() }

    /**
     * Joined with no separators and matched case-insensitively by filteredBy(query).
     */
    val searchText: String
        get() = (plate + buildSeries + address + vin)

    /**
     * Picks the priority with the lowest ordinal, i.e. the constant declared first in
     * TaskPriority; null when no task has a priority.
     */
    val priority: TaskPriority?
        get() = tasks?.mapNotNull { it.priority }?.minByOrNull { it.ordinal }

    // makes sense to show the tasks
    val canBeWorkedOn: Boolean
        get() = tasks?.any { it.canBeDoneByCurrentUser != false } == true

    /**
     * False when assignment is missing or its isCurrentUser is null.
     */
    fun isAssignedToMe() = assignment?.isCurrentUser == true
    /**
     * Null when lastUsageBefore is absent or none of the formats in toDurationMinutes match it.
     */
    val lastUsageBeforeMinutes get() = lastUsageBefore.toDurationMinutes()
}

/**
 * compareValues ranks null below any value, so ascending ordinal with priority-less tasks first.
 */
private val priorityComparator = Comparator<TaskData> { a, b -> compareValues(a.priority?.ordinal, b.priority?.ordinal) }
private val nullsLastLongComparator = nullsLast(compareBy<Long> { it })
private val comparator = Comparator<TaskData> { a, b -> // compare by priority first, missing priorities first
    priorityComparator.compare(a, b).takeIf { it != 0 } // then by earliest due date, missing due dates last
        ?: nullsLastLongComparator.compare(a.dueDate?.toEpochMilli(), b.dueDate?.toEpochMilli())
}

/**
 * Selections are applied first; a non-blank query then searches that result, and if nothing
 * matches it searches the whole unfiltered list, so a hit outside the selections is still shown
 * rather than an empty list.
 */
fun List<VehicleData>.filteredBy(selections: List<Selection>, query: String?): List<VehicleData> =
    filteredBy(selections)
        .let { filtered -> query?.takeIf { it.isNotBlank() }?.let { filtered.filteredBy(query).takeIf { it.isNotEmpty() } ?: filteredBy(query) } ?: filtered }

/**
 * Every selection must accept the vehicle; an empty selection list keeps all vehicles.
 */
fun List<VehicleData>.filteredBy(selections: List<Selection>): List<VehicleData> =
    filter { vehicle -> selections.all { it.selects(vehicle) } }

/**
 * A null or blank query returns the receiver unchanged.
 */
fun List<VehicleData>.filteredBy(query: String? = null): List<VehicleData> =
    query?.takeIf { it.isNotBlank() }?.let { filter { it.searchText.contains(query, true) } } ?: this

/**
 * Each withBadAtEnd keeps relative order, so the final two passes yield: located vehicles with
 * tasks, located without tasks, unlocated with tasks, unlocated without tasks.
 */
fun List<VehicleData>.sortedBy(sorting: Sorting) = when(sorting) {
    Sorting.Plate -> sortedBy { it.plate }.withBadAtEnd { it.plate.isNullOrBlank() }
    // false sorts before true; vehicles with null would sort first and are moved to the end
    // instead.
    Sorting.Connected -> sortedBy { it.isConnected }.withBadAtEnd { it.isConnected == null }
    // Longest-unused vehicles come first.
    Sorting.LastUsageBefore -> sortedByDescending { it.lastUsageBeforeMinutes }.withBadAtEnd { it.lastUsageBeforeMinutes == null }
    Sorting.DueData -> sortedBy { it.dueDate?.toEpochMilli() }.withBadAtEnd { it.dueDate == null }
    Sorting.Distance -> sortedBy { it.distance }.withBadAtEnd { it.getBadLocation() }
    Sorting.OperationState -> sortedBy { it.operationState }.withBadAtEnd { it.operationState == null }
    Sorting.Priority -> sortedBy { it.priority }.withBadAtEnd { it.priority == null }
}.withBadAtEnd { it.tasks.isNullOrEmpty() }.withBadAtEnd { it.getBadLocation() }

// Moves the vehicles matching [bad] to the end of the list.
private fun List<VehicleData>.withBadAtEnd(bad: (VehicleData) -> Boolean): List<VehicleData> =
    filter(bad).toSet().let { filtered -> minus(filtered) + filtered }

/**
 * True for a blank address, a missing coordinate, or both coordinates exactly 0.0 (&& binds
 * tighter than ||).
 */
internal fun VehicleData.getBadLocation(): Boolean {
    return address.isNullOrBlank() || latitude == null || longitude == null || latitude == 0.0 && longitude == 0.0
}

/**
 * Uses comparator: priority ascending, then earliest due date, missing due dates last.
 */
fun VehicleData.sortedTasks(): List<TaskData> {
    return (tasks ?: emptyList()).sortedWith(comparator)
}

/**
 * Tries formats in order: ISO-8601, then H:MM[:SS], then plain digits as minutes, then free text;
 * e.g. "PT1H30M" gives 90, "01:30:45" gives 90, "75" gives 75 and "1h 15m" gives 75.
 */
internal fun String?.toDurationMinutes(): Long? {
    val v = this?.trim().orEmpty()
    if (v.isEmpty()) {
        return null
    }

    // Preferred: standard ISO-8601 Duration (PT1H, PT15M, P1DT2H, ...)
    try {
        // Any parse failure lands in the catch, which runs the remaining formats.
        return Duration.parse(v).toMinutes()
    } catch (_: Throwable) {
        // If it is not ISO-8601, try HH:MM or HH:MM:SS
        val m = HH_MM_REGEX.matchEntire(v)
        if (m != null) {
            val hours = m.groupValues[1].toLong()
            val minutes = m.groupValues[2].toLong()
            // An unmatched optional group yields an empty string, hence the blank check before
            // toLong.
            val seconds = m.groupValues.getOrNull(3)?.takeIf { it.isNotBlank() }?.toLong() ?: 0L
            // Seconds are truncated to whole minutes, so 00:00:59 gives 0.
            return hours * 60 + minutes + (seconds / 60)
        }

        // If it is just a number, treat it as minutes
        if (v.all { it.isDigit() }) {
            return v.toLong()
        }

        // Fallback: parse free text like "1h 15m" or "75 min"
        val text = v.lowercase()
        // Alternation tries the shortest unit first, so "75 min" captures just "m"; each unit's
        // short form maps to the same factor as its long forms.
        val matches = DURATION_PART_REGEX.findAll(text).toList()
        if (matches.isEmpty()) {
            return null
        }

        var total = 0L
        matches.forEach { part ->
            val value = part.groupValues[1].toLong()
            val unit = part.groupValues[2]
            val add = when (unit) {
                "d", "day", "days" -> value * 24 * 60
                "h", "hr", "hrs", "hour", "hours" -> value * 60
                "m", "min", "mins", "minute", "minutes" -> value
                "s", "sec", "secs", "second", "seconds" -> value / 60
                else -> 0L
            }
            total += add
        }

        return total
    }
}

/**
 * Up to three hour digits, so "120:05" parses as 7205 minutes.
 */
private val HH_MM_REGEX = Regex("^(\\d{1,3}):(\\d{1,2})(?::(\\d{1,2}))?$")
private val DURATION_PART_REGEX = Regex("(\\d+)\\s*(d|day|days|h|hr|hrs|hour|hours|m|min|mins|minute|minutes|s|sec|secs|second|seconds)")

/**
 * Gives an empty list instead of null when the vehicle has no tasks.
 */
fun VehicleData.tasks(): List<TaskData> {
    return tasks ?: emptyList()
}
