/*
 * Builds Google Maps vehicle marker icons by layering drawable resources onto a new ARGB bitmap.
 * createMarkerBitmap draws a pin coloured by operation state, an optional highlight overlay, a car
 * icon and a priority badge. createMarkerDescriptor and createMarkerOptions wrap that bitmap as a
 * descriptor, and createMarkerOptions also places it at a coordinate with a fixed anchor.
 * createSelectedMarker instead draws one resource twice, the second time through the map_select
 * colour filter. Every drawable is loaded through getBitmapResource, which throws when the
 * resource cannot be found.
 */
package com.prironia.android.base.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import com.airbnb.lottie.SimpleColorFilter
import com.prironia.android.base.model.TaskPriority
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import common.cow.geo.GeoCoordinateDto
import common.cow.misc.IsaOperationState

import feature.base.R

/**
 * JvmOverloads lets Java callers leave out priority and highlight; the anchor fractions put the
 * map point at 35% of the icon width and 90% of its height.
 */
@JvmOverloads
fun createMarkerOptions(
    context: Context,
    opState: IsaOperationState?,
    geoCoordinate: GeoCoordinateDto,
    taskPriority: TaskPriority? = null,
    highlight: Boolean = false
): MarkerOptions {
    val bitmapDescriptor = fromBitmap(createMarkerBitmap(context, opState, taskPriority, highlight))
    return MarkerOptions().position(LatLng(geoCoordinate.latitude(), geoCoordinate.longitude())).icon(bitmapDescriptor)
        .anchor(0.35f, 0.9f)
}

/**
 * Returns only the icon, with no position or anchor attached.
 */
@JvmOverloads
fun createMarkerDescriptor(
    context: Context,
    opState: IsaOperationState?,
    taskPriority: TaskPriority? = null,
    highlight: Boolean = false
): BitmapDescriptor {
    return fromBitmap(createMarkerBitmap(context, opState, taskPriority, highlight))
}

/**
 * The input drawable is drawn unfiltered, then drawn again at the same origin with the map_select
 * filter, so the filtered copy lies over the plain one.
 */
fun createSelectedMarker(context: Context, input: Int): BitmapDescriptor {
    val mutableBitmap = context.getBitmapResource(input).toBitmap()

    val combinedBitmap = Bitmap.createBitmap(mutableBitmap.width, mutableBitmap.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(combinedBitmap)
    val paint = Paint()
    val w = combinedBitmap.width.toFloat()
    val h = combinedBitmap.height.toFloat()
    canvas.drawBitmap(mutableBitmap, 0f, 0f, paint)

    val colorFilter = SimpleColorFilter(context.getColor(R.color.map_select))
    paint.colorFilter = colorFilter
    canvas.drawBitmap(mutableBitmap, 0f, 0f, paint)

    return fromBitmap(combinedBitmap)
}

@JvmOverloads
fun createMarkerBitmap(
    context: Context,
    opState: IsaOperationState?,
    taskPriority: TaskPriority? = null,
    highlight: Boolean = false
): Bitmap {
    // A null state or any state not listed falls back to the blue pin.
    val backgroundDrawableId = when (opState) {
        IsaOperationState.BLUE -> {
            context.getBitmapResource(R.drawable.ic_pin_vehicle_blue).toBitmap()
        }
        IsaOperationState.WHITE -> {
            context.getBitmapResource(R.drawable.ic_pin_vehicle_white).toBitmap()
        }
        IsaOperationState.GREEN -> {
            context.getBitmapResource(R.drawable.ic_pin_vehicle_green).toBitmap()
        }
        IsaOperationState.BLACK -> {
            context.getBitmapResource(R.drawable.ic_pin_vehicle_black).toBitmap()
        }
        IsaOperationState.GRAY -> {
            context.getBitmapResource(R.drawable.ic_pin_vehicle_gray).toBitmap()
        }
        IsaOperationState.YELLOW -> {
            context.getBitmapResource(R.drawable.ic_pin_vehicle_yellow).toBitmap()
        }
        IsaOperationState.ORANGE -> {
            context.getBitmapResource(R.drawable.ic_pin_vehicle_orange).toBitmap()
        }
        IsaOperationState.RED -> {
            context.getBitmapResource(R.drawable.ic_pin_vehicle_red).toBitmap()
        }
        else -> context.getBitmapResource(R.drawable.ic_pin_vehicle_blue).toBitmap()
    }

    val carDrawable = context.getBitmapResource(R.drawable.ic_car).toBitmap()

    // A null or unlisted priority uses ic_priority_none, so a badge is drawn in every case.
    val priorityDrawableId = when (taskPriority) {
        TaskPriority.HIGH -> context.getBitmapResource(R.drawable.ic_priority_high)
        TaskPriority.CRITICAL -> context.getBitmapResource(R.drawable.ic_priority_critical)
        TaskPriority.NORMAL -> context.getBitmapResource(R.drawable.ic_priority_normal)
        else -> context.getBitmapResource(R.drawable.ic_priority_none)
    }.toBitmap()

    // Extra room so the priority badge can overlap the pin's top-right corner
    val combinedBitmap = Bitmap.createBitmap(
        backgroundDrawableId.width + priorityDrawableId.width / 2,
        backgroundDrawableId.height + priorityDrawableId.width / 2,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(combinedBitmap)
    val paint = Paint()
    // This centres the pin. For example, a 40x50 pin and a 20-wide badge give a 50x60 canvas and a
    // pin origin of (5,5). Both paddings use the badge width, and integer division rounds odd
    // sizes down.
    val bgX = (combinedBitmap.width / 2) - (backgroundDrawableId.width / 2)
    val bgY = (combinedBitmap.height / 2) - (backgroundDrawableId.height / 2)
    canvas.drawBitmap(backgroundDrawableId, bgX.toFloat(), bgY.toFloat(), paint)

    // The highlight is drawn after the pin and before the car, at the pin's origin, so it sits
    // between them.
    if (highlight) {
        val highlightDrawable = context.getBitmapResource(R.drawable.ic_pin_vehicle_active).toBitmap()
        canvas.drawBitmap(highlightDrawable, bgX.toFloat(), bgY.toFloat(), paint)
    }

    // The car is centred on the canvas and then raised 8 pixels. For example, a 24x24 car on a
    // 50x60 canvas lands at (13,10).
    val imgDistance = 8
    val imgX = (combinedBitmap.width / 2) - carDrawable.width / 2
    val imgY = combinedBitmap.height / 2 - carDrawable.height / 2 - imgDistance
    canvas.drawBitmap(carDrawable, imgX.toFloat(), imgY.toFloat(), paint)

    // The badge sits flush with the top-right corner. With a 20-wide badge on a 50-wide canvas, x
    // is 30, which overlaps the pin spanning 5..45 by 15 pixels.
    val priX = combinedBitmap.width - priorityDrawableId.width
    val priY = 0
    canvas.drawBitmap(priorityDrawableId, priX.toFloat(), priY.toFloat(), paint)

    return combinedBitmap
}

private fun fromBitmap(bitmap: Bitmap): BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)

/**
 * checkNotNull throws an IllegalStateException with this message when ContextCompat returns null,
 * so callers always get a non-null Drawable to convert with toBitmap.
 */
fun Context.getBitmapResource(resourceId: Int): Drawable =
    checkNotNull(ContextCompat.getDrawable(this, resourceId)) { "drawable cannot be found" }
