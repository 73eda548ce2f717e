/*
 * Provides helpers for finding the activity behind a context and for tinting menu icons with a
 * theme colour.
 */
package feature.base

import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuItemCompat
import legacy.getAttrColor

/**
 * Walks down the `ContextWrapper` base-context chain until it finds an `AppCompatActivity`, and
 * throws once the chain ends without one.
 */
fun Context.getActivity(): AppCompatActivity = when (this) {
  is AppCompatActivity -> this
  is ContextWrapper -> baseContext.getActivity()
  else -> throw IllegalStateException("Context is not an activity")
}

/**
 * Only top-level items are tinted, since submenus are not traversed.
 */
fun Context.updateTint(menu: Menu, colorId: Int) {
  val lightDarkColor = ColorStateList.valueOf(getAttrColor(this, colorId))
  for (i in 0 until menu.size()) {
    val item = menu.getItem(i)
    MenuItemCompat.setIconTintList(item, lightDarkColor)
  }
}
