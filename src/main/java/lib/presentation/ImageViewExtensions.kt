/*
 * ImageView helpers that set images and tints from resources and log failures instead of throwing;
 * show ties visibility to whether an icon is given.
 */
package lib.presentation

import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import lib.logging.Log

fun ImageView.setImageResourceSafely(
    id: Int,
    hint: String? = null
) {
    // Failures are logged with the hint and the id, then ignored.
    runCatching {
        setImageResource(id)
    } .onFailure {
        Log.error(
            it,
            "failed setting image resource "
                    + (hint ?: "") +
                    "($id) - ignored"
        )
    }
}

@Suppress("unused")
fun ImageView.setColorFilterResource(@ColorRes color: Int) {
    try {
        // A color of 0 clears any filter instead of resolving a color.
        if (color != 0)
            setColorFilter(
                ContextCompat.getColor(context, color),
                PorterDuff.Mode.SRC_ATOP
            )
        else
            setColorFilter(null)
    } catch (e: Exception) {
        Log.error(e)
    }
}

fun ImageView.show(@DrawableRes icon: Int?) {

    setShowing(icon != null)
    // A null icon passes resource 0 while setShowing receives false.
    setImageResource(icon ?: 0)
}
