/*
 * Builds Google Maps marker options for a station. The marker type picks a drawable, which is
 * decoded, scaled to a fixed pixel size and wrapped as a BitmapDescriptor for the icon. The
 * station id is set as the title.
 */
package feature.digitalfueling.shell.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import feature.base.R

public fun createGasStationMarkerOptions(
    context: Context,
    latLng: LatLng,
    id: String,
    stationType: GasStationMarkerType
): MarkerOptions {
    // The when is exhaustive over the sealed type, so a new marker type will not compile until it
    // gets a bitmap here.
    val stationBitmap = when (stationType) {
        GasStationMarkerType.Shell -> createShellMakerBitmap(context)
        GasStationMarkerType.Q8.Marked -> createQ8SelectedMakerBitmap(context)
        GasStationMarkerType.Q8.Unmarked -> createQ8UnselectedMakerBitmap(context)
    }
    val bitmapDescriptor = stationBitmap.fromBitmap()
    return MarkerOptions()
        .position(LatLng(latLng.latitude, latLng.longitude))
        .title(id)
        .icon(bitmapDescriptor)
}

/**
 * Decodes the resource on every call, then scales it to 200 by 200 pixels; false turns off
 * bilinear filtering.
 */
public fun createShellMakerBitmap(context: Context): Bitmap =
    Bitmap.createScaledBitmap(
        BitmapFactory.decodeResource(context.resources, R.drawable.ic_shell_marker),
        200,
        200,
        false
    )

/**
 * Both Q8 icons use 120 by 140 pixels, so switching between marked and unmarked keeps the marker
 * the same size.
 */
public fun createQ8SelectedMakerBitmap(context: Context): Bitmap =
    Bitmap.createScaledBitmap(
        BitmapFactory.decodeResource(context.resources, R.drawable.ic_q8_marker_marked),
        120,
        140,
        false
    )

public fun createQ8UnselectedMakerBitmap(context: Context): Bitmap =
    Bitmap.createScaledBitmap(
        BitmapFactory.decodeResource(context.resources, R.drawable.ic_q8_marker_unmarked),
        120,
        140,
        false
    )

private fun Bitmap.fromBitmap(): BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(this)
