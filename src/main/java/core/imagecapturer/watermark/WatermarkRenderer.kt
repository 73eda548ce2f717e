package core.imagecapturer.watermark

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import core.imagecapturer.WATERMARK_SCALE_MAX
import core.imagecapturer.WATERMARK_SCALE_MIN
import kotlin.math.max
import kotlin.math.min

/**
 * Burns the watermark into a photo the way the live overlay shows it: a translucent rounded box
 * with the time and address lines right-aligned in white, placed at the same fractions of the free
 * space inside the photo.
 */
class WatermarkRenderer(
    private val config: WatermarkConfig = WatermarkConfig(),
) {

    /**
     * Returns a new bitmap; the source is left as it is. Sizes follow the photo's shorter side, so
     * the watermark looks the same at any resolution, then the user's scale factor (0.8..1.2).
     */
    fun addWatermark(source: Bitmap, data: WatermarkData, scaleFactor: Float = 1f): Bitmap {
        val result = source.copy(Bitmap.Config.ARGB_8888, true)
        val width = result.width.toFloat()
        val height = result.height.toFloat()
        val shortSide = min(width, height)
        val scale = scaleFactor.coerceIn(WATERMARK_SCALE_MIN, WATERMARK_SCALE_MAX)

        val textSize = (shortSide * config.textSizeRatio)
            .coerceIn(config.minTextSize, config.maxTextSize) * scale
        val padding = max(shortSide * config.paddingRatio, config.minPadding) * scale
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            this.textSize = textSize
            textAlign = Paint.Align.RIGHT
            setShadowLayer(textSize * config.shadowRadiusRatio, 0f, 0f, Color.BLACK)
        }

        val maxBoxWidth = width * config.maxBoxWidthRatio
        val minBoxWidth = min(width * config.minBoxWidthRatio, maxBoxWidth)
        val maxTextWidth = (maxBoxWidth - 2 * padding).coerceAtLeast(1f)
        val lines = (listOf(data.timestamp) + data.address.orEmpty().lines())
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .flatMap { wrap(it, textPaint, maxTextWidth) }

        val textWidth = lines.maxOfOrNull { textPaint.measureText(it) } ?: 0f
        val boxWidth = (textWidth + 2 * padding).coerceIn(minBoxWidth, maxBoxWidth)
        val metrics = textPaint.fontMetrics
        val lineHeight = metrics.descent - metrics.ascent
        val lineSpacing = textSize * config.lineSpacingRatio
        val boxHeight = lines.size * lineHeight + (lines.size - 1).coerceAtLeast(0) * lineSpacing +
            2 * padding

        // Same placement as the live overlay: 0 puts the box at the left/top edge, 1 flush with
        // the right/bottom edge.
        val left = (width - boxWidth).coerceAtLeast(0f) * data.positionX.coerceIn(0f, 1f)
        val top = (height - boxHeight).coerceAtLeast(0f) * data.positionY.coerceIn(0f, 1f)
        val box = RectF(left, top, left + boxWidth, top + boxHeight)
        val cornerRadius = boxHeight * config.cornerRadiusRatio

        val canvas = Canvas(result)
        val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.argb(
                config.backgroundAlpha,
                config.backgroundColor.red,
                config.backgroundColor.green,
                config.backgroundColor.blue,
            )
        }
        canvas.drawRoundRect(box, cornerRadius, cornerRadius, boxPaint)

        canvas.save()
        canvas.clipRect(box)
        var baseline = box.top + padding - metrics.ascent
        lines.forEach { line ->
            canvas.drawText(line, box.right - padding, baseline, textPaint)
            baseline += lineHeight + lineSpacing
        }
        canvas.restore()
        return result
    }

    /**
     * Breaks a line at spaces so each part fits maxWidth; a single word wider than that stays
     * whole and is cut by the box.
     */
    private fun wrap(line: String, paint: Paint, maxWidth: Float): List<String> {
        val parts = mutableListOf<String>()
        var current = ""
        line.split(' ').filter { it.isNotEmpty() }.forEach { word ->
            val candidate = if (current.isEmpty()) word else "$current $word"
            if (current.isNotEmpty() && paint.measureText(candidate) > maxWidth) {
                parts += current
                current = word
            } else {
                current = candidate
            }
        }
        if (current.isNotEmpty()) parts += current
        return parts
    }
}
