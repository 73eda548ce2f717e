/*
 * Tints one toolbar menu icon with a color taken from a theme attribute. The Boolean overload
 * chooses colorPrimary when active and colorIcon otherwise.
 */
package feature.tasklist

import android.content.res.ColorStateList
import androidx.annotation.AttrRes
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import legacy.getAttrColor

internal fun Toolbar.menuItemAttrTint(@IdRes item: Int, active: Boolean) = menuItemAttrTint(item, if (active) R.attr.colorPrimary else R.attr.colorIcon)

internal fun Toolbar.menuItemAttrTint(@IdRes item: Int, @AttrRes color: Int) =
    menu.findItem(item)?.let {
        // One color serves every state of the icon.
        val active = getAttrColor(context, color).let { ColorStateList.valueOf(it) }
        MenuItemCompat.setIconTintList(it, active)
    }
