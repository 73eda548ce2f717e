/*
 * Two ways a range filter can present its values: as a percentage or as a duration.
 */
package feature.tasklist.filter

enum class RangeDisplay { Percent, Duration }
