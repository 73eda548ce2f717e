package common.location

import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for Google Play services' fused location provider, a service of the device that the
 * JVM host lacks: a Robolectric shadow of [LocationServices] whose client serves the fixes of
 * Android's GPS provider. Tests feed those through Robolectric's ShadowLocationManager. Serves the
 * calls the app makes (last location, updates to a callback and their removal).
 * Registered for every test in src/test/resources/robolectric.properties.
 */
@Implements(LocationServices::class)
class ShadowLocationServices {

    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient {
            val manager = context.getSystemService(LocationManager::class.java)
            val listeners = mutableMapOf<LocationCallback, LocationListener>()
            return Proxy.newProxyInstance(
                FusedLocationProviderClient::class.java.classLoader,
                arrayOf(FusedLocationProviderClient::class.java)
            ) { proxy, method, args ->
                when (method.name) {
                    "getLastLocation" -> Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
                    "requestLocationUpdates" -> {
                        val callback = args[1] as LocationCallback
                        val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
                        listeners[callback] = listener
                        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                            (args[0] as LocationRequest).intervalMillis, 0f, listener, args[2] as Looper)
                        Tasks.forResult<Void>(null)
                    }
                    "removeLocationUpdates" -> {
                        listeners.remove(args[0])?.let(manager::removeUpdates)
                        Tasks.forResult<Void>(null)
                    }
                    "hashCode" -> System.identityHashCode(proxy)
                    "equals" -> proxy === args[0]
                    "toString" -> "FusedLocationProviderClient stand-in"
                    else -> throw UnsupportedOperationException(method.name)
                }
            } as FusedLocationProviderClient
        }
    }
}
