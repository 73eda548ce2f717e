/*
 * Gives an activity a view-binding property delegate, built from a given inflater or by
 * reflectively calling the binding class's one-parameter inflate method. A lifecycle observer sets
 * the binding's root as the content view at ON_CREATE. At ON_DESTROY it unregisters itself and
 * passes null to setCached.
 */
package com.prironia.android.designsystem.view

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

inline fun <reified T: ViewBinding> AppCompatActivity.viewBindings(): ReadOnlyProperty<AppCompatActivity, T> =
    viewBinding { _ ->
        // Finds the generated static inflate(LayoutInflater) method of the binding class
        val inflateMethod = T::class.java.declaredMethods.firstOrNull {
            it.name == "inflate" && it.parameterTypes.size == 1
        }

        // The method is static, so the receiver is null. With no matching method the result is
        // null, and the cast to the non-null T throws.
        inflateMethod?.invoke(null, layoutInflater) as T
    }

fun <T : ViewBinding> AppCompatActivity.viewBinding(
    inflater: (LayoutInflater) -> T
): ReadOnlyProperty<AppCompatActivity, T> {

    val delegate = LazyViewBindingDelegate(inflater)

    lifecycle.addObserver(object : LifecycleObserver {

        @Suppress("unused")
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onCreate() {
            // The binding's root becomes the activity's content.
            setContentView(delegate.getOrCreateBinding(this@viewBinding).root)
        }

        @Suppress("unused")
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            lifecycle.removeObserver(this)
            delegate.setCached(null)
        }
    })

    return delegate
}
