/*
 * Formats distances: kilometers are scaled to meters (2.5 → 2500F, null stays null) and passed to
 * formatMeters.
 */
package common.ux

interface DataFormatting {
    fun formatKilometers(kilometers: Number?): String = formatMeters(kilometers?.toFloat()?.times(1_000F))
    fun formatMeters(meters: Float?): String
}
