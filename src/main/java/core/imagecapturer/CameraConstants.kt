/*
 * Top-level compile-time constants for photo framing, watermark scale bounds and hint timing.
 */
package core.imagecapturer

const val PHOTO_FRAME_ASPECT_RATIO = 0.75f

const val WATERMARK_SCALE_MIN = 0.8f

const val WATERMARK_SCALE_MAX = 1.2f

const val WATERMARK_DRAG_HINT_VISIBLE_MILLIS = 6000L
