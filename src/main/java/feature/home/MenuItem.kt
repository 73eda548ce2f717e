/*
 * A menu entry whose highlight flag is mutable, so it can be toggled in place.
 */
package feature.home

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MenuItem(
    @StringRes val label: Int,
    @DrawableRes val icon: Int,
    var highlight: Boolean = false,
    val targetAction: () -> Unit
)
