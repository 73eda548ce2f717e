/*
 * Fragment helpers for toolbar lookup, typed view access that either throws (on) or returns null
 * (opt), a caching view delegate, typed readers for argument values, and a builder for the
 * arguments bundle.
 */
package lib.presentation

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

fun Fragment.requireToolbar() : Toolbar =
    toolbar!!

val Fragment.toolbar : Toolbar?
    get() {

        // Prefers the activity's R.id.toolbar view, and otherwise takes the first Toolbar found
        // among all views under the activity content.
        val activityToolbar = activity?.on<View>(R.id.toolbar)
        if (activityToolbar is Toolbar)
            return activityToolbar

        return activity?.on<View>(android.R.id.content)
            ?.allViews
            ?.mapNotNull { it as? Toolbar }
            ?.firstOrNull()
    }

/**
 * Throws when the fragment has no view or the id is not found.
 */
fun <T : View> Fragment.on(
    @IdRes id: Int
) : T =
    checkNotNull(view?.findViewById<T>(id)) {
        "not found"
    }

fun <T : View> Fragment.on(
    @IdRes id: Int,
    block: T.() -> Unit
) : T =
    on<T>(id).apply(block)

fun <T : View> Fragment.opt(
    @IdRes id: Int
) : T? =
    view?.findViewById<T>(id)

fun <T : View> Fragment.opt(
    @IdRes id: Int,
    block: T.() -> Unit
) : T? =
    opt<T>(id)?.apply(block)

@Suppress("unused")
fun <T> Fragment.lazyChild(
    @IdRes id: Int
) : ReadOnlyProperty<Fragment, T> = AutoViewRef(
    fragment = this,
    viewId = id
)

@Suppress("unused")
fun Fragment.bool(
    key: String,
    default: Boolean = false,
) : Boolean =
    arguments?.getBoolean(key, default) ?: default

@Suppress("unused")
fun Fragment.int(
    key: String,
    default: Int = 0,
) : Int =
    arguments?.getInt(key, default) ?: default


/**
 * Unlike bool and int, a key stored with a null value also falls back to default.
 */
@Suppress("unused")
fun Fragment.string(
    key: String,
    default: String? = null
) : String? =
    arguments?.getString(key) ?: default

@Suppress("unused")
fun Fragment.with(
    onBundle: Bundle.() -> Unit
) : Fragment = apply {
    // Creates an empty bundle when none is set, so the block always has one to write into, and the
    // fragment is returned for chaining.
    arguments = (arguments ?: Bundle())
    arguments?.onBundle()
}
