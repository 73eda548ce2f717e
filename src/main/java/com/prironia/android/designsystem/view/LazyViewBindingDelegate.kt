package com.prironia.android.designsystem.view

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Inflates the binding with the activity's layout inflater on first use and keeps it until it is
 * cleared with setCached(null).
 */
class LazyViewBindingDelegate<T : ViewBinding>(
    private val inflater: (LayoutInflater) -> T
) : ReadOnlyProperty<AppCompatActivity, T> {

    private var cached: T? = null

    fun setCached(binding: T?) {
        cached = binding
    }

    fun getOrCreateBinding(activity: AppCompatActivity): T =
        cached ?: inflater(activity.layoutInflater).also { cached = it }

    override fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): T =
        getOrCreateBinding(thisRef)
}
