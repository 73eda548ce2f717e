package core.imagecapturer.processor

import android.content.Context

/**
 Factory for creating photo processor instances.
 */
object PhotoProcessorFactory {
    /**
     Creates a [PhotoProcessor] with the default watermark renderer.
     */
    fun create(context: Context): PhotoProcessor = PhotoProcessor(context)
}
