/*
 * Resolves a theme attribute through the context's theme, following references, and returns the
 * resolved TypedValue data as a color int.
 */
package legacy

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

@ColorInt
internal fun getAttrColor(context: Context, @AttrRes attrThemeColorResId: Int): Int {
    val typedValue = TypedValue()
    val theme = context.theme
    theme.resolveAttribute(attrThemeColorResId, typedValue, true)
    return typedValue.data
}
