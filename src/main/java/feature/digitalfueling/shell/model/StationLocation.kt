package feature.digitalfueling.shell.model

/**
 * Where a station is; countryCode is the country the fueling request names.
 */
data class StationLocation(
    val countryCode: String,
)
