package lib.presentation

import android.text.Editable
import android.text.TextWatcher

/**
 * Calls [callback] with the new text whenever it differs from the text seen last, starting from
 * [initial].
 */
class OnChangeDelegate(initial: () -> String) : TextWatcher {

    var callback: (String) -> Unit = {}

    private var last: String = initial()

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        if (text != last) {
            last = text
            callback(text)
        }
    }
}
