/*
 * One charging port of a station, with status, type, power ratings and fast-charge flag.
 */
package feature.digitalcharging.data.model

data class Port(
    val id: String,
    val status: String,
    val type: String,
    val name: String,
    val maxElectricPower: Double,
    val maxPower: Double,
    val isFastCharger: Boolean,
)
