package feature.digitalfueling.RequestCode.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color

import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.Code128Writer

/**
 * Draws [setData]'s text as a Code 128 barcode, black bars on white, stretched to the size asked.
 */
class Barcode128(private val context: Context) {

    private var data: String = ""

    fun setData(data: String) {
        this.data = data
    }

    /**
     * Null while the size is not known yet (a view not laid out gives zero or less).
     */
    fun getBitmap(width: Int, height: Int): Bitmap? {
        if (width <= 0 || height <= 0 || data.isEmpty()) return null
        val bars = Code128Writer().encode(data, BarcodeFormat.CODE_128, width, height)
        val pixels = IntArray(width * height) { bars[it % width, it / width].toColor() }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    private fun Boolean.toColor() = if (this) Color.BLACK else Color.WHITE
}
