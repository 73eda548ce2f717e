package com.prironia.android.base

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Extends fragment to update the application top bar
 * first param is a string resource pointer
 * second parameter is an optional subtitle, added only when not null
 *
 * @see [R.string]
 */
fun Fragment.updateActionBar(@StringRes title: Int, subtitle: String? = null) {
    (activity as? AppCompatActivity)?.let {
        // Nothing happens unless the fragment is attached to an AppCompatActivity.
        val str = getString(title)
        it.updateTitle(str)
        // A null subtitle leaves the current subtitle unchanged.
        subtitle?.let { subtitle -> it.updateSubtitle(subtitle) }
    }
}

fun AppCompatActivity.updateTitle(title: String) {
    supportActionBar?.apply {
        this.title = title
        // Clears any icon set earlier.
        this.setIcon(null)
    }
}

fun AppCompatActivity.updateSubtitle(subtitle: String) {
    supportActionBar?.setSubtitle(subtitle)
}
