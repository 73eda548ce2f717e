package common.misc

import android.content.Intent

interface Barcodes {
    /**
     * Returns the barcode carried by a result Intent as text, or null when it carries none.
     */
    fun barcodeFromIntent(data: Intent): String?
}
