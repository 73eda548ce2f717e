/*
 * Supplies a singleton Barcodes whose barcodeFromIntent returns the Intent's "BARCODE" string
 * extra, or null when that extra is absent.
 */
package feature.barcodecapture

import android.content.Intent

import common.misc.Barcodes

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class BarcodeCaptureModule {

    @Provides @Singleton
    fun providesBarcodes(): Barcodes = object : Barcodes {
        override fun barcodeFromIntent(data: Intent): String? {
            return data.getStringExtra("BARCODE")
        }
    }
}
