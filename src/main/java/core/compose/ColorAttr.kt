/*
 * Resolves a theme color attribute to a Compose Color through the current context's theme.
 */
package core.compose

import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource

@Composable
fun colorAttr(@AttrRes id: Int): Color {
    val typedValue = TypedValue()
    // Passing true follows references, so resourceId names the final color resource that
    // colorResource reads.
    LocalContext.current.theme.resolveAttribute(
        id, typedValue, true
    )

    return colorResource(id = typedValue.resourceId)
}
