/*
 * Stores, in app-private shared preferences, whether the watermark drag hint has been seen; the
 * flag reads false until markDragHintSeen sets it true, and nothing here clears it.
 */
package core.imagecapturer

import android.content.Context
import android.content.SharedPreferences

private const val KEY_HAS_SEEN_DRAG_HINT = "has_seen_drag_hint"

private const val PREFERENCES_NAME = "core.imagecapturer.WatermarkDragHintPreferences"

internal class WatermarkDragHintPreferences(context: Context) {
    private val preferences =
        context.applicationContext.getSharedPreferences(
            PREFERENCES_NAME,
            Context.MODE_PRIVATE,
        )

    fun hasSeenDragHint(): Boolean = preferences.getBoolean(KEY_HAS_SEEN_DRAG_HINT, false)

    fun markDragHintSeen() {
        // apply() updates memory at once and writes to disk in the background.
        preferences.edit().putBoolean(KEY_HAS_SEEN_DRAG_HINT, true).apply()
    }
}
