package app.ux

import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView

internal fun unbindDrawables(view: View?): Unit? = view?.let { v ->
    v.background?.callback = null
    (v as? ImageView)?.drawable?.callback = null
    // A null view does nothing. AdapterView children are skipped because removeAllViews throws
    // there.
    if (v is ViewGroup && v !is AdapterView<*>) {
        for (i in 0 until v.childCount) {
            unbindDrawables(v.getChildAt(i))
        }
        v.removeAllViews()
    }
}
