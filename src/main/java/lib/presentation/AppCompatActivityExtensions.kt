/*
 * Configures the support action bar from a title and a toolbar view id, and the string-resource
 * overload resolves its text first; a private property maps a boolean onto show and hide.
 */
package lib.presentation

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

fun AppCompatActivity.setupToolbar(
    @StringRes title: Int,
    @IdRes toolbarId: Int,
    displayHomeButton: Boolean? = null
) {

    setupToolbar(getString(title), toolbarId, displayHomeButton)
}

fun AppCompatActivity.setupToolbar(
    title: String?,
    @IdRes toolbarId: Int,
    displayHomeButton: Boolean? = null
) {

    val toolbarV = findViewById<View>(toolbarId)
    // A view that is not a Toolbar is skipped, so any action bar already in place is configured
    // instead.
    if (toolbarV is Toolbar)
        setSupportActionBar(toolbarV)

    supportActionBar?.apply {
        // With null, home is disabled; with false it is enabled without the up arrow; with true
        // both are on.
        setDisplayHomeAsUpEnabled(displayHomeButton == true)
        setHomeButtonEnabled(displayHomeButton != null)

        this.title = title
        this@setupToolbar.title = title
        // A null title hides the bar.
        showing = title != null
    }
}

private var ActionBar.showing: Boolean
    get() = isShowing
    set(value) {
        if (value)
            show()
        else
            hide()
    }
