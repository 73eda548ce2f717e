/*
 * Extension helpers that reach a view's hosting activity lifecycle and coroutine scope, read or
 * reset RecyclerView scrolling, and tint images.
 */
package feature.base

import android.view.View
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import legacy.getAttrColor

/**
 * The cast throws at runtime if the activity found from the context is not a LifecycleOwner.
 */
val View.lifecycleScope: LifecycleCoroutineScope
    get() = (context.getActivity() as LifecycleOwner).lifecycleScope

val View.lifecycle: Lifecycle
    get() = context.getActivity().lifecycle

/**
 * Gives -1 when there is no layout manager or it is not a LinearLayoutManager.
 */
val RecyclerView.firstVisible: Int
    get() = (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1


fun RecyclerView.jumpScrollToTop() {
    scrollToPosition(0)
}

fun ImageView.attrTint(@AttrRes colorAttrId: Int) {
    setColorFilter(getAttrColor(context, colorAttrId))
}
