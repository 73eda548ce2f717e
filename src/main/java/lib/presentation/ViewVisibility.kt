/*
 * Setter-style functions that write a Boolean to the view's showing, gone and visible properties.
 */
package lib.presentation

import android.view.View

fun View.setShowing(showing: Boolean) {
    this.showing = showing
}

fun View.setGone(gone: Boolean) {
    this.gone = gone
}

fun View.setVisible(visible: Boolean) {
    this.visible = visible
}
