/*
 * Property delegate that finds a view inside a fragment's view on first read and caches it. On the
 * fragment's ON_CREATE it starts observing every view lifecycle owner, so the cache is dropped
 * with each view, and the next read searches the recreated view.
 */
package lib.presentation

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import lib.logging.Log

class AutoViewRef<T>(
    val fragment: Fragment,
    @IdRes private val viewId: Int,
    private val optional: Boolean = false
) : ReadOnlyProperty<Fragment, T> {

    private var _value: View? = null

    init {
        fragment.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when {
                    Lifecycle.Event.ON_CREATE == event -> onFragmentCreated()
                }
            }

            // drops the cached view whenever the fragment's view is destroyed
            fun onFragmentCreated() {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner ->
                    owner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                        if (Lifecycle.Event.ON_DESTROY == event) {
                            if (_value != null) Log.verbose { "cleared $_value in $fragment" }
                            _value = null
                        }
                    })
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // The lookup runs only while the cache is empty, and reading when the fragment has no view
        // throws.
        if (_value == null) {
            val fragmentView = checkNotNull(fragment.view) {
                "fragment view not available"
            }
            _value = fragmentView.findViewById(viewId)
            // A missing view throws unless optional is set.
            check(_value != null || optional) {
                "view not found: $viewId"
            }
        }
        // If the view is missing or cannot be cast, optional delegates return null; others throw
        // with the cached view in the message.
        return checkNotNull(_value as? T) {
            if (optional) {
                return null as T
            } else {
                "view type mismatch: $_value"
            }
        }
    }

}
