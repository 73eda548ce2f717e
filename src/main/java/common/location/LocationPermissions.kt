/*
 * Checks and requests runtime location permissions against an Activity.
 */
package common.location

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocationPermissions @Inject constructor() {

    /**
     * True when fine or coarse location is granted, or both are; negating "both are denied" gives
     * that result.
     */
    fun areGrantedWithin(context: Activity) = !(
        ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) != PackageManager.PERMISSION_GRANTED &&
        ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ) != PackageManager.PERMISSION_GRANTED)


    fun requestWithin(context: Activity) {
        // Asks for both permissions with request code 0; the outcome arrives later in the
        // Activity's permission result callback.
        ActivityCompat.requestPermissions(
            context, arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ), 0
        )
    }

}
