/*
 * Builds a BuildSeries label from brand and vehicle name, else its id.
 */
package core.vehicles

import com.prironia.android.configuration.BuildSeries

internal val BuildSeries.displayName get(): String {
	return "${brandName} ${vehicleName}"
		.ifBlank { buildSeriesId }
}
