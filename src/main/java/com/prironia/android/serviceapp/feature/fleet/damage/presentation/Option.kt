/*
 * Pairs an optional value with a label; toString returns the label alone.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation

open class Option(val value: String? = null, val label: String) {

    override fun toString() = label
}
