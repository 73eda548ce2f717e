/*
 * Formats a distance in meters for display in the user's chosen distance unit, and falls back to a
 * string resource when the distance is unknown.
 */
package app.ux

import android.content.Context
import com.prironia.android.serviceapp.R
import common.ux.DataFormatting
import common.ux.PersistentSettings
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppDataFormatting @Inject constructor(
    private val context: Context,
    private val settings: PersistentSettings
) : DataFormatting {
    override fun formatMeters(meters: Float?): String {
        if(meters == null)
            return context.getString(R.string.unknownPosition)
        else
            return meters.formatDistance()
    }

    private fun Float.formatDistance(): String =
        when(settings.distanceUnit) {
            PersistentSettings.DistanceUnit.Kilometers -> when {
                // Above 801 m the text switches to kilometers with one decimal, so 1500f gives 1.5
                // km, while 801f stays 801 m. String.format uses the default locale, so the
                // decimal separator can vary.
                this > 801f -> String.format("%.1f km", this / 1000)
                else -> String.format("%.0f m", this)
            }
            PersistentSettings.DistanceUnit.Miles -> {
                val feet = 3.28084f * this
                val yards = 1.09361f * this
                val miles = 0.000621371f * this
                when {
                    // Thresholds are compared in yards. 5 m is about 5.5 yd, so it shows as 16 ft.
                    // 100 m is about 109 yd. From 1000 yd, about 915 m, the text switches to
                    // miles.
                    yards <= 10f -> String.format("%.0f ft", feet)
                    10f < yards && yards < 1000f -> String.format("%.0f yd", yards)
                    else -> String.format("%.1f mi", miles)
                }
            }
        }
}
