package feature.map

import android.graphics.Bitmap
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the Maps SDK's marker icon service, which Google Play services (a service of the
 * device, absent on the JVM host) sets up when a map initialises: a Robolectric shadow of
 * [BitmapDescriptorFactory] whose descriptors simply carry the marker's bitmap.
 */
@Implements(BitmapDescriptorFactory::class)
class ShadowBitmapDescriptorFactory {

    companion object {
        @JvmStatic
        @Implementation
        fun fromBitmap(image: Bitmap): BitmapDescriptor = BitmapDescriptor(ObjectWrapper.wrap(image))
    }
}
