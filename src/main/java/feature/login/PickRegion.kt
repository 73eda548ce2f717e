/*
 * Decides which region to save or suggest from the loaded regions, the earlier selection and the
 * device location, and reports the result through two callbacks. When a location is known, the
 * region whose center is nearest in straight-line distance is the candidate. Otherwise a default
 * is saved, but only if nothing was selected before.
 */
package feature.login

import android.location.Location
import com.prironia.android.base.configuration.Region
import com.prironia.android.base.model.gson.locations.Center
import lib.logging.Log

fun LoginState.pickRegion(
    saveSelectedRegion: (Region) -> Unit,
    locationSwitch: (Region?) -> Unit
) {
    val list = (regions as? LoginRegions.Available)?.regions.orEmpty()
    if (list.isEmpty()) {
        Log.info("cannot pick region - bailing out")
        return
    }
    if (selectedRegion != null) {
        Log.info("preselect previously selected region")
        // A stored name that matches no loaded region saves nothing.
        list.firstOrNull { it.name == selectedRegion }?.let(saveSelectedRegion)
    }
    // The list is non-empty here, so minBy always has an element to return.
    val candidate = location?.let { current -> list.minBy { current.distanceTo(it.center) } }
    Log.info("location=$location closest=$candidate")
    if (candidate != null) {
        if (selectedRegion == null) {
            Log.info("auto select initial region by location")
            saveSelectedRegion(candidate)
        } else if (selectedRegion != candidate.name) {
            Log.info("preselect other region - asking to switch")
            locationSwitch(candidate)
        } else {
            Log.info("already selected closest region")
        }
        locationSwitch(null)
    } else if (selectedRegion == null) {
        Log.info("auto select initial default region")
        // Prefer Berlin, otherwise fall back to the first available region
        list.firstOrNull { it.name == "Berlin" }?.let(saveSelectedRegion)
            ?: list.firstOrNull()?.let(saveSelectedRegion)
    }
}

private fun Location.distanceTo(center: Center): Float = distanceTo(center.location())

private fun Center.location(): Location =
    Location(null as String?).also {
        it.latitude = latitude
        it.longitude = longitude
    }
