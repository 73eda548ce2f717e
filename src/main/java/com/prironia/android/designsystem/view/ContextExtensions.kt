/*
 * Opens a map or navigation app at given coordinates by starting an ACTION_VIEW intent with a geo:
 * URI, and does nothing when no installed app handles it.
 */
package com.prironia.android.designsystem.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

fun Context.openNavigation(
    latitude: Double,
    longitude: Double,
    primaryLabel: String = ""
) {
    navigateIntent(latitude, longitude, primaryLabel).also { startActivityIfExists(this, it) }
}

/**
 * The coordinates appear twice, as position and as query, so 52.5, 13.4 and label Home give
 * geo:52.5,13.4?q=52.5,13.4(Home).
 */
private fun navigateIntent(latitude: Double, longitude: Double, primaryLabel: String): Intent =
    Intent(
        Intent.ACTION_VIEW, Uri.parse(
            String.format(
                "geo:%s,%s?q=%s,%s(%s)", latitude, longitude,
                latitude, longitude, primaryLabel
            )
        )
    )

private fun startActivityIfExists(context: Context, intent: Intent) {
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // No app handles this intent; nothing to open.
    }
}
