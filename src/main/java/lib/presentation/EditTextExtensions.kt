/*
 * Installs a focus listener calling postHideKeyboard on focus loss, replacing any previous
 * listener.
 */
package lib.presentation

import android.view.View
import android.widget.EditText

fun EditText.autoHideKeyboard() {

    onFocusChangeListener = View.OnFocusChangeListener { it, hasFocus ->

        if (!hasFocus) {
            it!!.postHideKeyboard()
        }
    }
}
