package feature.vehicledetails.scan

import java.util.concurrent.TimeUnit

/**
 * Duration of time.
 */
class Duration(times: Map<TimeUnit, Long>) {

    private val timeUnitToSubdurationsMap = HashMap(times)

    val timeUnits = timeUnitToSubdurationsMap.keys.toList()

    /**
     * Creates a new Duration object.
     *
     * @param interval Precise duration in given interval unit (intervalTimeUnit).
     * @param intervalTimeUnit Time unit of given time interval.
     * @param timeUnits Time units to be used in duration.
     * @param roundUpUnit Specific time unit for which the subduration will be rounded up.
     */
    internal constructor(
        interval: Long,
        intervalTimeUnit: TimeUnit,
        timeUnits: List<TimeUnit>,
        roundUpUnit: TimeUnit? = null,
    ) : this(
        times = computeSubdurations(
            interval = interval,
            intervalTimeUnit = intervalTimeUnit,
            timeUnits = timeUnits,
            roundUpUnit = roundUpUnit,
        )
    )

    /**
     * Get subduration in TimeUnit unit.
     *
     * @return subduration if defined, else NULL.
     */
    operator fun get(unit: TimeUnit): Long? = timeUnitToSubdurationsMap[unit]

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        return (other as? Duration)?.let { it.timeUnitToSubdurationsMap == this.timeUnitToSubdurationsMap } ?: false
    }

    override fun hashCode(): Int {
        return timeUnitToSubdurationsMap.hashCode()
    }

    override fun toString(): String =
        "Duration [${
            timeUnits
                .sortedDescending()
                .map { "$it=${timeUnitToSubdurationsMap[it]}" }
                .joinToString(", ")
        }]"

    companion object {
        private fun computeSubdurations(
            interval: Long,
            intervalTimeUnit: TimeUnit,
            timeUnits: List<TimeUnit>,
            roundUpUnit: TimeUnit?,
        ): Map<TimeUnit, Long> {
            var intervalLeft = interval
            val sortedUnits = timeUnits.sortedDescending()
            val timesMap = HashMap<TimeUnit, Long>()

            sortedUnits.forEach { unit ->
                val unitDuration: Long

                if (unit == roundUpUnit) {
                    // Round up by 1 if there is still time left after converting to the desired TimeUnit.
                    val roundedDownIntervalLeft = intervalTimeUnit.convert(
                        unit.convert(intervalLeft, intervalTimeUnit),
                        unit
                    )
                    unitDuration = if (intervalLeft > roundedDownIntervalLeft) {
                        unit.convert(intervalLeft, intervalTimeUnit) + 1
                    } else {
                        unit.convert(intervalLeft, intervalTimeUnit)
                    }
                } else {
                    unitDuration = unit.convert(intervalLeft, intervalTimeUnit)
                }

                timesMap[unit] = unitDuration
                intervalLeft -= intervalTimeUnit.convert(unitDuration, unit)
            }

            sortedUnits
                .asReversed()
                .zipWithNext()
                .forEach { (nextLesserTimeUnit, greaterTimeUnit) ->
                    val nextLesserTimeUnitDuration = timesMap[nextLesserTimeUnit] ?: return@forEach
                    val greaterTimeUnitDuration = timesMap[greaterTimeUnit] ?: return@forEach

                    // If lesser time unit converted to larger unit will not be 0, move the converted value from
                    // smaller unit to the larger one
                    greaterTimeUnit.convert(nextLesserTimeUnitDuration, nextLesserTimeUnit)
                        .let { lessDuration ->
                            when (lessDuration) {
                                0L -> return@let
                                1L -> {
                                    timesMap[greaterTimeUnit] = greaterTimeUnitDuration + 1
                                    timesMap[nextLesserTimeUnit] = 0
                                }

                                else -> error(
                                    "Expected $nextLesserTimeUnitDuration to be at max 1 in $nextLesserTimeUnit"
                                )
                            }
                        }
                }

            return timesMap
        }
    }
}
