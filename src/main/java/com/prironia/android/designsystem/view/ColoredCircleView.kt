/*
 * Draws a round swatch whose colour comes from a resource and whose size follows the view's
 * bounds.
 */
package com.prironia.android.designsystem.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * A filled circle, as large as the view allows, in the colour last set.
 */
class ColoredCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setCircleColorByResId(@ColorRes colorResId: Int) {
        // Resolves the resource through the view's context; invalidate makes onDraw run again with
        // the new colour.
        paint.color = ContextCompat.getColor(context, colorResId)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Radius is half the shorter side: a 100 by 60 view gets a circle centred at 50, 30 with
        // radius 30.
        canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f, paint)
    }
}
