// Stand-in for StfalconImageViewer (com.github.stfalcon-studio:StfalconImageViewer, which Maven
// Central does not serve): a full-screen viewer of a list of images, used by the task details'
// photo list. It shows the image at the start position, filled in by the caller's loader, with the
// caller's overlay view on top (no paging through the list, so the image change listener is
// never called).
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView

class StfalconImageViewer<T> private constructor(private val dialog: Dialog) {

    fun dismiss() = dialog.dismiss()

    fun interface ImageLoader<T> {
        fun loadImage(imageView: ImageView, image: T)
    }

    fun interface OnImageChangeListener {
        fun onImageChange(position: Int)
    }

    class Builder<T>(private val context: Context, private val images: List<T>, private val imageLoader: ImageLoader<T>) {
        private var startPosition = 0
        private var overlayView: View? = null

        fun withStartPosition(position: Int) = apply { startPosition = position }

        fun withOverlayView(view: View) = apply { overlayView = view }

        fun withImageChangeListener(listener: OnImageChangeListener) = this

        fun show(): StfalconImageViewer<T> {
            val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            val image = ImageView(context).apply {
                setBackgroundColor(Color.BLACK)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            imageLoader.loadImage(image, images[startPosition])
            dialog.setContentView(FrameLayout(context).apply {
                addView(image, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                overlayView?.let { addView(it, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)) }
            })
            dialog.show()
            return StfalconImageViewer(dialog)
        }
    }
}
