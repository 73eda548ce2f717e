/*
 * Shows or hides the soft keyboard through InputMethodManager; the Fragment and Activity hide
 * variants all end in Context.hideKeyboard, which hides by the given view's window token.
 */
package feature.base

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

fun Activity.showKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

/**
 * Shows for the given view, which defaults to the focused one, or toggles when there is none; a
 * bare showKeyboard() call resolves to the no-argument overload above, because Kotlin prefers it
 * over filling in a default.
 */
fun Activity.showKeyboard(view: View? = currentFocus) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (view != null) imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    else imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

fun Fragment.hideKeyboard() {
    // Does nothing when the fragment has no view or is not attached to an activity.
    val view = this.view ?: return
    val activity = this.activity ?: return
    activity.hideKeyboard(view)
}

// falls back to a fresh View when nothing has focus
fun Activity.hideKeyboard() {
    hideKeyboard(currentFocus ?: View(this))
}

fun Context.hideKeyboard(view: View) {
    val inputMethodManager = this.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}
