/*
 * Contract for loading the image at a URL into an ImageView.
 */
package common.misc

import android.widget.ImageView

interface ImageLoader {
    fun loadInto(view: ImageView, url: String)
}
