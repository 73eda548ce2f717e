/*
 * Models vehicle list filters as numeric ranges or as sets of chosen string values; each filter
 * can build a server query fragment and can test one VehicleData locally. isFmmQuery marks which
 * selections go into the server query, and selects applies filtering on the client. For
 * LastUsageBefore, selects always returns true, so that filter works only through its query. The
 * constants bound the last-usage range in minutes.
 */
package core.vehicles

import core.vehicles.SelectionKey.MultiKey
import core.vehicles.SelectionKey.MultiKey.*
import core.vehicles.SelectionKey.RangeKey
import core.vehicles.SelectionKey.RangeKey.*
import lib.logging.Log
import org.threeten.bp.Duration
import org.threeten.bp.Instant

sealed interface Selection {
    val key: SelectionKey

    fun hasSelection(): Boolean
    fun toQuery(now: Instant): String
    fun isFmmQuery(): Boolean
    fun selects(vehicle: VehicleData): Boolean

    /**
     * Bounds are inclusive. For FuelLevel they are compared against vehicle.fuellevel; for
     * LastUsageBefore they are minutes before now.
     */
    data class RangeSelect(
        override val key: RangeKey,
        val lower: Int,
        val upper: Int
    ): Selection {
        override fun toQuery(now: Instant): String {
            return when(key) {
                // The key renders as its enum name, so lower 10 and upper 50 give
                // FuelLevel=gte:10&FuelLevel=lte:50.
                FuelLevel -> "$key=gte:$lower&$key=lte:$upper"
                LastUsageBefore -> {
                    // More minutes means an earlier instant, so upper gives the From bound. That
                    // bound is dropped once upper reaches 11520, which leaves the range open. For
                    // example, 120..600 gives lastUsageFrom=now-600min&lastUsageTo=now-120min.
                    val lowerDate = LAST_USAGE_BEFORE_MAX_MINUTES.takeIf { upper < it }
                        ?.let { now.minus(Duration.ofMinutes(upper.toLong())) }
                        ?.let { "lastUsageFrom=${it}" }
                    // lastUsageTo is added only when lower is at least 120; with neither bound,
                    // the result is an empty string.
                    val upperDate = LAST_USAGE_BEFORE_MIN_MINUTES.takeIf { lower >= it }
                        ?.let { now.minus(Duration.ofMinutes(lower.toLong())) }
                        ?.let { "lastUsageTo=${it}" }
                    listOfNotNull(lowerDate, upperDate).joinToString("&")
                }
            }
        }

        override fun isFmmQuery(): Boolean {
            return when(key) {
                FuelLevel -> false
                LastUsageBefore -> true
            }

        }

        /**
         * A range that covers the full span counts as no filter: 0..100 for fuel, or 120..11520
         * minutes for last usage.
         */
        override fun hasSelection(): Boolean =
            when(key) {
                FuelLevel -> !(lower <= 0 && upper >= 100)
                LastUsageBefore -> !(lower <= LAST_USAGE_BEFORE_MIN_MINUTES && upper >= 11520)
            }

        override fun selects(vehicle: VehicleData): Boolean =
            when(key) {
                // A vehicle with no fuel level passes.
                FuelLevel -> vehicle.fuellevel?.let { upper >= it && lower <= it } ?: true
                LastUsageBefore -> true // handled on server
            }
    }

    data class MultiSelect(override val key: MultiKey, val selected: List<String>): Selection {
        /**
         * An empty list means no filter, yet selects then returns false for most keys.
         */
        override fun hasSelection(): Boolean = selected.isNotEmpty()

        override fun toQuery(now: Instant): String {
            return if (selected.isNotEmpty()) {
                // Values are joined unchanged, so BuildSeries with A and B gives
                // buildSeries=in:A,B.
                val selection = selected.joinToString(",") { it }
                "${key.fmmKey}=in:$selection"
            } else {
                ""
            }
        }

        override fun isFmmQuery(): Boolean = key.fmmKey != null

        override fun selects(vehicle: VehicleData): Boolean = when(key) {
            // Vehicle values are upper-cased, so selected entries match only when they are upper
            // case; a null value never matches.
            BuildSeries -> this.selected.contains(vehicle.buildSeries?.uppercase())
            HardwareVersion -> this.selected.contains(vehicle.hardwareVersion?.uppercase())
            OperationStatus -> this.selected.contains(vehicle.operationState?.name?.lowercase())
            // Entries are alternatives, so any one match passes the vehicle; unknown entries are
            // logged and count as no match.
            PoolStatus -> this.selected.any {
                when (it) {
                    "not assignable" -> !vehicle.canBeWorkedOn
                    "default" -> vehicle.assignment == null && vehicle.canBeWorkedOn && vehicle.fmm
                    "assigned" -> vehicle.assignment != null
                    "not fmm" -> !vehicle.fmm
                    else -> false.also { _ -> Log.verbose("unsupported selection: $it") }
                }
            }
            // A vehicle with a null tasks list passes.
            TaskType -> vehicle.tasks?.any { task -> this.selected.contains(task.taskType?.id) } ?: true
            VehicleStatus -> this.selected.any {
                when (it) {
                    "active" -> vehicle.isActive == true
                    "inactive" -> vehicle.isActive != true
                    "connected" -> vehicle.isConnected == true
                    "disconnected" -> vehicle.isConnected != true
                    "infleeting" -> vehicle.infleetMode == true
                    "not infleeting" -> vehicle.infleetMode != true
                    "installation" -> vehicle.installationMode == true
                    "not installation" -> vehicle.installationMode != true
                    else -> false.also { _ -> Log.verbose("unsupported selection: $it") }
                }
            }
            EquipmentDevices -> vehicle.equipment?.devices?.
                any { device -> this.selected.contains(device) } ?: false
            ChargingCablePlugged -> this.selected.any {
                // Any entry other than "true" matches vehicles whose cable is unplugged or
                // unknown.
                if (it == "true") vehicle.chargingCablePlugged == true
                else vehicle.chargingCablePlugged != true
            }
            CarvalooInstallation -> {
                // Device names are lower-cased. When devices are null, neither "true" nor "false"
                // matches.
                val devices = vehicle.equipment?.devices?.map { it.lowercase() }
                this.selected.any {
                    when(it) {
                        "true" -> devices?.contains("carvaloo") == true
                        "false" -> devices?.contains("carvaloo") == false
                        else -> false.also { _ -> Log.verbose("unsupported selection: $it") }
                    }
                }
            }
        }
    }
}

const val LAST_USAGE_BEFORE_MIN_MINUTES = 120
const val LAST_USAGE_BEFORE_MAX_MINUTES = 48 * 240
const val LAST_USAGE_BEFORE_STEP_MINUTES = 60

/**
 * Returns true when at least one selection narrows the results; an empty list gives false.
 */
fun List<Selection>.hasSelection(): Boolean = this.any { it.hasSelection() }
