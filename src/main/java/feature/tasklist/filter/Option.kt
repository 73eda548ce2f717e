/*
 * Holds one filter choice: a display message, its value, an optional icon by resource or URL, and
 * an optional category.
 */
package feature.tasklist.filter

import androidx.annotation.DrawableRes
import core.vehicles.TaskCategoryData
import lib.util.ui.Message

data class Option(
    val label: Message,
    val value: String,
    val isFmmOption: Boolean = true,
    @DrawableRes val drawable: Int? = null,
    val drawableUrl: String? = null,
    val category: TaskCategoryData? = null,
)
