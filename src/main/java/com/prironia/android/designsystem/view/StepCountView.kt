/*
 * Draws a horizontal row of numbered circles joined by lines, one per step. Circles up to and
 * including the selected step, and the lines leading into them, use one paint, and the rest use
 * another. Callers set the count with setSteps and the active step with setCurrentStep. Each
 * setter triggers a redraw, and onDraw derives every position from the current width and height.
 */
package com.prironia.android.designsystem.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import feature.base.R

class StepCountView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    companion object {
        /**
         * setSteps throws IllegalArgumentException for any count above this.
         */
        private const val STEPS_LIMIT = 5
        /**
         * Each step occupies this many stepGap-wide slots, so circle centres fall at 1, 3, 5 and
         * so on times stepGap.
         */
        private const val MARGIN_SPACE = 2
        private const val TEXT_SIZE = 16f
    }

    private val selectedPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.fueling_blue)
            strokeWidth = 8f
        }
    }

    private val unSelectedPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.fueling_dark)
            strokeWidth = 8f
        }
    }

    private val textPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.white)

            // Alignment, bold typeface and text size are applied only outside the layout editor
            // preview.
            if (!isInEditMode) {
                textAlign = Paint.Align.CENTER
                typeface = Typeface.create("", Typeface.BOLD)
                textSize = dpToPx(context, TEXT_SIZE)
            }
        }
    }

    private var steps = 3

    private var stepSelected = 1

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // This also keeps the division below from using a zero divisor.
        if (steps == 0) return
        // Integer division: width 600 and 3 steps give stepGap 100, so circles centre at x 100,
        // 300 and 500. With height 80 they centre at y 40 with radius 20.
        val stepGap = width / (steps * MARGIN_SPACE)
        val circleRadius = height / 2
        var stepGapIncrement = 0
        var spaceIncrement = 1

        for (i in 1..steps) {
            // Every step but the last draws a line from its centre to the next centre. The line
            // uses the selected paint only when the following step is also reached.
            if (i + 1 <= steps) {
                drawLine(
                    canvas,
                    (stepGap * spaceIncrement).toFloat(),
                    circleRadius.toFloat(),
                    (stepGap * (spaceIncrement + MARGIN_SPACE)).toFloat(),
                    circleRadius.toFloat(),
                    if (i < stepSelected) selectedPaint else unSelectedPaint
                )
            }

            drawCircle(
                canvas,
                stepGap,
                circleRadius,
                circleRadius / 2,
                if (i <= stepSelected) selectedPaint else unSelectedPaint,
                spaceIncrement
            )

            // The text box spans slots stepGapIncrement to stepGapIncrement+2, so its centre
            // matches the circle's centre x.
            drawText(canvas, i, stepGap, stepGapIncrement)

            spaceIncrement += MARGIN_SPACE
            stepGapIncrement += MARGIN_SPACE
        }
    }

    private fun drawLine(
        canvas: Canvas,
        startX: Float,
        startY: Float,
        stopX: Float,
        stopY: Float,
        paint: Paint
    ) {
        canvas.drawLine(startX, startY, stopX, stopY, paint)
    }

    private fun drawCircle(
        canvas: Canvas,
        centerX: Int,
        centerY: Int,
        radius: Int,
        paint: Paint,
        increment: Int
    ) {
        canvas.drawCircle((centerX * increment).toFloat(), centerY.toFloat(), radius.toFloat(), paint)
    }

    private fun drawText(canvas: Canvas, step: Int, centerX: Int, increment: Int) {
        val rectText = Rect()
        rectText.set(centerX * increment, 0,  centerX * (increment+2),height)

        val rect1TextX = rectText.centerX().toFloat()
        val rect1TextY = rectText.centerY().toFloat()

        // drawText takes a baseline y, so a third of the text size is added to lower the digit
        // toward the vertical centre.
        canvas.drawText(
            "$step",
            rect1TextX,
            rect1TextY + dpToPx(context, TEXT_SIZE) / 3,
            textPaint
        )
    }

    private fun dpToPx(context: Context, dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }

    fun setSteps(steps: Int) {
        this.steps = steps

        if (steps > STEPS_LIMIT)
            throw IllegalArgumentException("This view only supports $STEPS_LIMIT amount of steps, if you want to support more, please adapt the radius of the circles")

        invalidate()
    }

    fun setCurrentStep(currentStep: Int) {
        this.stepSelected = currentStep

        // The check is against the current count, so setSteps must be called before setting a step
        // beyond it.
        if (currentStep > steps)
            throw IllegalArgumentException("current step: $currentStep can not be bigger than the total number of steps: $steps")

        invalidate()
    }


}
