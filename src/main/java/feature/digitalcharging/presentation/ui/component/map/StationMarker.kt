/*
 * Draws charging-station markers on a Google Map from Compose, with the icon chosen by port
 * availability. StationMarker turns a drawable resource into a bitmap through
 * bitmapDescriptorFromVector and hands it to a standard Marker. SelectedMarker instead renders
 * composable content, the selected icon with a white distance label overlaid, into its marker
 * image.
 */
package feature.digitalcharging.presentation.ui.component.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import core.compose.Fonts
import feature.digitalcharging.R
import java.util.Locale

@Composable
fun StationMarker(
    context: Context,
    state: MarkerState,
    onClick: (Marker) -> Boolean,
    arePortsAvailable: Boolean = false,
) {
    // Rebuilt on each recomposition; null when the drawable resource cannot be loaded.
    val icon =
        bitmapDescriptorFromVector(context, vectorResId = getMarkerIcon(arePortsAvailable))

    Marker(
        state = state,
        icon = icon,
        onClick = onClick
    )
}

@Composable
fun SelectedMarker(
    state: MarkerState,
    arePortsAvailable: Boolean,
    distance: Float
) {
    val icon = getSelectedMarkerIcon(arePortsAvailable)
    // Metres below 1000, kilometres from 1000 up: 1534f gives "1.5 km" (the decimal separator
    // follows the default locale), and 999.9f gives "999 m" because toInt truncates.
    val formattedDistance = if (distance >= 1000f) {
        String.format(Locale.getDefault(), "%.1f km", distance / 1000)
    } else {
        "${distance.toInt()} m"
    }

    // From 9999 m up the size comes from size_1p5; below that both branches use body_small,
    // converted from its dp value to sp.
    val textSize = when {
        distance >= 9999f -> dimensionResource(R.dimen.size_1p5).value.sp
        distance >= 1000f -> dimensionResource(R.dimen.body_small).value.sp
        else -> dimensionResource(R.dimen.body_small).value.sp
    }

    // The content is rendered to a marker image again only when one of these keys changes, and
    // zIndex 1 draws this marker above markers left at the default 0.
    MarkerComposable(
        keys = arrayOf(arePortsAvailable, distance),
        state = state, zIndex = 1f
    ) {
        Box(Modifier.fillMaxWidth()) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
            // The label sits at the right edge of the icon, padded in from the end and the bottom.
            Text(
                text = formattedDistance,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(
                        end = dimensionResource(id = R.dimen.size_1p5),
                        bottom = dimensionResource(id = R.dimen.size_1p5)
                    ),
                color = Color.White,
                fontSize = textSize,
                fontFamily = Fonts.robotoBold
            )
        }
    }
}

private fun getMarkerIcon(arePortsAvailable: Boolean) =
    if (arePortsAvailable) R.drawable.ic_available_port else R.drawable.ic_no_available_port

private fun getSelectedMarkerIcon(arePortsAvailable: Boolean) =
    if (arePortsAvailable) R.drawable.ic_selected_available_port else R.drawable.ic_selected_no_port

// Renders a drawable resource into a bitmap usable as a map marker icon
fun bitmapDescriptorFromVector(
    context: Context,
    @DrawableRes vectorResId: Int
): BitmapDescriptor? {
    // Returns null instead of a descriptor when the resource cannot be resolved.
    val drawable =
        ContextCompat.getDrawable(context, vectorResId) ?:
        return null

    // A drawable draws nothing until its bounds are set. The bitmap matches the intrinsic size, so
    // the drawable must report a positive width and height, which createBitmap requires.
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    val bm = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bm)
    drawable.draw(canvas)
    return BitmapDescriptorFactory.fromBitmap(bm)
}
