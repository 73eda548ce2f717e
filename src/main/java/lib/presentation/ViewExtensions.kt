/*
 * Extension helpers that find child views by id under a View, a ViewBinding root or an Activity,
 * and set them up in one call: text, images, visibility, enabled state, click, focus, check and
 * editor listeners, plus RecyclerView and Spinner adapters. Most helpers return the view they
 * found, so callers can chain further setup. Text helpers pass values through make, which turns a
 * Message or an Int resource id into a string using the view's context. Recycler helpers install a
 * RecyclerDelegate only when the RecyclerView has no adapter yet, then on every call replace its
 * callbacks and push the new list through update, so repeated calls reuse one adapter. EditText
 * change listeners are kept in view tags, so each field has one delegate and later calls only swap
 * its callback.
 */
package lib.presentation

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import lib.logging.Log
import lib.util.inflate
import lib.util.ui.Message

/**
 * The cast to T is unchecked because of erasure, so a wrong T fails only where the caller uses the
 * result; an id that is not found gives null, which passes through the cast.
 */
fun <T> View.on(@IdRes id: Int): T =
    @Suppress("UNCHECKED_CAST") (findViewById<View>(id) as T)

/**
 * apply hands the found view to block and still returns the view, not the block's result.
 */
fun <T> View.on(@IdRes id: Int, block: (T) -> Unit): T {
    return on<T>(id).apply(block)
}

fun <T> View.on(@IdRes id: Int, at: Int, block: (T) -> Unit): T {
    return on<T>(id, at).apply(block)
}

/**
 * Picks the [at]-th direct child carrying [id]; views that are no groups fall back to a plain lookup.
 */
@Suppress("UNCHECKED_CAST")
fun <T> View.on(@IdRes id: Int, at: Int): T {
    // Only direct children are searched. Example: three children share id X, so at = 1 returns the
    // second, and at = 3 gives null from getOrNull. A non-group view ignores at.
    if (this is ViewGroup)
        return children
            .filter { child -> child.id == id }
            .toList()
            .getOrNull(at)
            .let { it as T }
    else
        return on(id)
}

/**
 * Replaces any earlier click listener and returns the tapped view, not the binding.
 */
fun <B : ViewBinding> B.onTap(@IdRes id: Int, onTap: () -> Unit): View {
    return root.view(id).apply { setOnClickListener { onTap() } }
}

fun View.onTap(onTap: () -> Unit) = also { setOnClickListener { onTap() } }

/**
 * call receives this receiver view instead of the listener's own view argument; for a listener on
 * this view they are the same.
 */
fun View.onFocusChange(call: (View, Boolean) -> Unit): View =
    apply { setOnFocusChangeListener { _, hasFocus -> call(this, hasFocus) } }

val View.busy: ProgressBar
    get() = findViewById(R.id.busy)

/**
 * progress is written before apply runs, so the block can read or override it; the default of 0
 * resets the bar on each call.
 */
fun View.progress(@IdRes id: Int = R.id.progress, progress: Int = 0, apply: ProgressBar.() -> Unit): ProgressBar {
    return findViewById<ProgressBar>(id).apply {
        this.progress = progress
        apply(this)
    }
}

/**
 * The lookup goes through the indexed on, so it picks the at-th direct child with this id, as in
 * the example above.
 */
fun View.icon(@IdRes id: Int = R.id.icon, at: Int, drawable: Int): ImageView {
    return on<ImageView>(id = id, at = at).apply {
        setImageResource(drawable)
    }
}

fun View.icon(@IdRes id: Int = R.id.icon, at: Int, apply: ImageView.() -> Unit = {}): ImageView {
    return on<ImageView>(id = id, at = at).apply(apply)
}

fun View.icon(@IdRes id: Int = R.id.icon, drawable: Int): ImageView {
    return findViewById<ImageView>(id).apply {
        setImageResource(drawable)
    }
}

fun View.image(@IdRes id: Int = R.id.image, image: Int): ImageView {
    return findViewById<ImageView>(id).apply {
        setImageResource(image)
    }
}

/**
 * block runs first. A click listener it sets is replaced when onClick is non-null, and left in
 * place when onClick is null.
 */
fun View.image(@IdRes id: Int = R.id.image, onClick: (() -> Unit)? = null, block: ImageView.() -> Unit = {}): ImageView {
    return findViewById<ImageView>(id).apply {
        block()
        onClick?.let { click -> setOnClickListener { click() } }
    }
}

fun View.check(@IdRes id: Int = R.id.check): CheckBox {
    return findViewById(id)
}

fun View.button(@IdRes id: Int = R.id.button): Button {
    return findViewById(id)
}

fun View.editText(@IdRes id: Int = R.id.input): EditText {
    return findViewById(id)
}

fun View.button(@IdRes id: Int = R.id.button, onClick: () -> Unit): Button {
    return findViewById<Button>(id).apply { setOnClickListener { onClick() } }
}

/**
 * Unlike the other button overloads this returns Unit. apply runs after the listener is set, so it
 * can still replace it.
 */
fun View.button(@IdRes id: Int = R.id.button, onClick: () -> Unit, apply: Button.() -> Unit = {}) {
    findViewById<Button>(id)
        .apply { setOnClickListener { onClick() } }
        .also(apply)
}

fun View.button(@IdRes id: Int = R.id.button, isEnabled: Boolean = true, onClick: () -> Unit): Button {
    return findViewById<Button>(id)
        .apply {
            // Goes through the enabled extension, so a disabled button is also dimmed to half
            // opacity.
            enabled = isEnabled
            setOnClickListener { onClick() }
        }
}

/**
 * status, subtitle and title differ only in their default id. DEFAULT mode leaves visibility as it
 * is, so a null message just clears the text.
 */
fun View.status(@IdRes id: Int = R.id.status, message: () -> Any?) =
    text(id, TextMode.DEFAULT) { make(message) }

fun View.subtitle(@IdRes id: Int = R.id.subtitle, message: () -> Any?) =
    text(id, TextMode.DEFAULT) { make(message) }

fun View.title(@IdRes id: Int = R.id.title, message: () -> Any?) =
    text(id, TextMode.DEFAULT) { make(message) }

fun View.version(@IdRes id: Int = R.id.version, message: () -> Any?) =
    text(id, TextMode.DEFAULT) {
        // Unlike make, an Int is not treated as a string resource here: 42 is shown as "42".
        message().let { if (it is Message) it.asString(context) else it?.toString() }
    }

var View.showing: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        // false maps to GONE, which gives up layout space; visible maps false to INVISIBLE, which
        // keeps it. An INVISIBLE view reads false for showing, gone and visible alike.
        visibility = if (value) View.VISIBLE else View.GONE
    }

var View.gone: Boolean
    get() = visibility == View.GONE
    set(value) {
        visibility = if (value) View.GONE else View.VISIBLE
    }

var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.INVISIBLE
    }

/**
 * Disabled views are also dimmed.
 */
var View.enabled: Boolean
    get() = isEnabled
    set(value) {
        isEnabled = value
        // Half alpha marks the disabled state. Re-enabling restores full opacity, overwriting any
        // alpha set elsewhere.
        alpha = if (value) 1.0f else 0.5f
    }

fun View.getString(@StringRes id: Int, vararg arguments: Any?): String =
    context.getString(id, *arguments)

/**
 * Returns null for a null id; a non-null Int argument resolves to the non-null overload above.
 */
fun View.getString(@StringRes id: Int?, vararg arguments: Any?): String? =
    id?.let { context.getString(it, *arguments) }

/**
 * post defers the work to the UI thread after pending messages, and the result reports only
 * whether it was queued. Failures are logged rather than thrown, and flag 0 requests no special
 * hide behaviour.
 */
fun View.postHideKeyboard(): Boolean = post {
    try {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(windowToken, 0)
    } catch (it: Throwable) {
        Log.error(it) { "Unable to hide the keyboard" }
    }
}

fun View.text(@IdRes id: Int): TextView {
    return findViewById<TextView>(id)
}

fun View.text(@IdRes id: Int = R.id.text, mode: TextMode = TextMode.DEFAULT, message: () -> String?): TextView {
    // The message is evaluated once, before the lookup. Any non-null value, an empty string
    // included, counts as present for the visibility modes.
    val message = message()
    return findViewById<TextView>(id).apply {
        text = message
        when (mode) {
            // Visibility follows the message both ways, so a view hidden by a null message shows
            // again when text arrives; DEFAULT never touches visibility.
            TextMode.GONE_WHEN_NULL -> showing = message != null
            TextMode.INVISIBLE_WHEN_NULL -> visible = message != null
            else -> Unit
        }
    }
}

fun View.text(
        @IdRes id: Int,
        @StringRes message: Int?,
        arguments: Array<out Any?>,
        apply: TextView.() -> Unit = {}): TextView {

    return findViewById<TextView>(id).apply {
        // A null resource id clears the text; arguments are spread into the format string.
        text = message?.let { r -> getString(r, *arguments) }
        apply(this)
    }
}

fun View.switch(@IdRes id: Int = R.id.toggle, isOn: Boolean, onToggle: (Boolean) -> Unit): SwitchCompat {
    return findViewById<SwitchCompat>(id).apply {
        // The listener is removed before isChecked changes so that setting the state does not fire
        // onToggle; only later user toggles reach it.
        setOnCheckedChangeListener(null)
        isChecked = isOn
        setOnCheckedChangeListener { _, isChecked -> onToggle(isChecked) }
    }
}

fun View.view(@IdRes id: Int, apply: (View) -> Unit = {}): View {
    return findViewById<View>(id).apply { apply(this) }
}

fun View.view(@IdRes id: Int, onClick: () -> Unit = {}, apply: (View) -> Unit = {}): View {
    return findViewById<View>(id).apply {
        // A click listener is installed even for the default no-op onClick, which makes the view
        // clickable.
        setOnClickListener { onClick() }
        apply(this)
    }
}

fun ViewBinding.view(@IdRes id: Int): View = root.findViewById(id)

@Suppress("UNCHECKED_CAST")
fun <T> ViewBinding.on(@IdRes id: Int): T {
    return (root.findViewById<View>(id) as T)
}

fun <T> ViewBinding.on(@IdRes id: Int, block: (T) -> Unit): T {
    return on<T>(id).also(block)
}

@Suppress("UNCHECKED_CAST")
fun <T : Any, B : ViewBinding> RecyclerView.bindingRecycler(
        data: List<T>,
        type: (T) -> Int = { 0 },
        create: (ViewGroup, Int) -> B,
        sameContent: (T, T) -> Boolean = { _, _ -> false },
        sameItem: (T, T) -> Boolean = { old, new -> sameContent(old, new) },
        onUpdated: () -> Unit = {},
        bind: (B, T) -> Unit): RecyclerView {

    /**
     * Create the ViewHolder with viewType
     */
    val create_: (ViewGroup, Int) -> BindingViewHolder<B> = {
        p: ViewGroup, viewType: Int ->
        BindingViewHolder(binding = create(p, viewType))
    }

    /**
     * Populate the [BindingViewHolder.binding] to the item of type [T]
     */
    val bind_: (BindingViewHolder<B>, T) -> Unit = { h: BindingViewHolder<B>, item: T ->
        bind(h.binding, item)
    }

    // The adapter is created only the first time. Later calls cast the existing adapter, so a
    // RecyclerView already holding another adapter class fails with ClassCastException.
    if (this.adapter == null) {
        this.adapter = RecyclerDelegate(
                type = type,
                create = create_,
                bind = bind_,
                sameContent = sameContent,
                sameItem = sameItem,
                onUpdated = onUpdated
        )
    }
    val adapter = this.adapter as RecyclerDelegate<T, BindingViewHolder<B>>
    // type, create, onUpdated and bind are replaced on every call, but sameContent and sameItem
    // stay as given on the first call. With the defaults, both report false for every pair.
    adapter.type = type
    adapter.create = create_
    adapter.onUpdated = onUpdated
    adapter.bind = bind_
    adapter.update(data)
    return this
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> RecyclerView.recycler(
        data: List<T>,
        @LayoutRes layout: Int,
        create: (ViewGroup, Int) -> View = { v: ViewGroup, _ -> v.inflate(layout) },
        sameContent: (T, T) -> Boolean = { _, _ -> false },
        sameItem: (T, T) -> Boolean = { old, new -> sameContent(old, new) },
        onUpdated: () -> Unit = {},
        bind: (View, T) -> Unit): RecyclerView {

    /**
     * Create the ViewHolder with viewType
     */
    val create_: (ViewGroup, Int) -> RecyclerHolder = { p: ViewGroup, viewType: Int ->
        RecyclerHolder(create(p, viewType))
    }

    /**
     * Populate the [RecyclerHolder] view to the item of type [T]
     */
    val bind_: (RecyclerHolder, T) -> Unit = { h: RecyclerHolder, item: T ->
        bind(h.itemView, item)
    }

    if (this.adapter == null) {
        this.adapter = RecyclerDelegate(
                type = { _: T -> layout },
                create = create_,
                bind = bind_,
                sameContent = sameContent,
                sameItem = sameItem,
                onUpdated = onUpdated
        )
    }
    val adapter = this.adapter as RecyclerDelegate<T, RecyclerHolder>
    adapter.type = { layout }
    adapter.create = create_
    adapter.onUpdated = onUpdated
    adapter.bind = bind_
    adapter.update(data)
    return this
}

operator fun TextView.invoke(message: () -> Any?): TextView {
    // toString on a null result sets the literal text "null".
    text = message().toString()
    return this
}

/**
 * Sets the text only the first time; later calls leave the field as the user edited it.
 */
fun EditText.setTextOnce(it: String): EditText {
    // The tag records the first text. Example: "abc" is set with the cursor at 3; a later call
    // with "xyz" changes nothing.
    if (getTag(R.id.view_tag_edit_text_init_once) == null) {
        setText(it)
        setSelection(it.length)
        setTag(R.id.view_tag_edit_text_init_once, it)
    }
    return this
}

fun ViewBinding.busy(showing: () -> Boolean) {
    root.findViewById<View>(R.id.busy).showing = showing()
}

fun CheckBox.onCheckChanged(isChecked: Boolean, onChange: (Boolean) -> Unit): CheckBox {
    setOnCheckedChangeListener(null)
    setChecked(isChecked)
    // Stops a touch from first moving focus to the box instead of toggling it. The listener
    // handling mirrors switch above.
    setFocusableInTouchMode(false)
    setOnCheckedChangeListener { _, checked: Boolean ->
        onChange(checked)
    }
    return this
}

fun Activity.error(message: () -> Any?): TextView {
    return findViewById<TextView>(R.id.error)
            .apply { text = make(message) }
}

private fun View.make(message: () -> Any?): String? = when (val value = message()) {
    is Message -> value.asString(context)
    is Int -> Message.res(value).asString(context)
    else -> value?.toString()
}

fun EditText.onAction(onAction: (actionId: Int, keyEvent: KeyEvent?) -> Boolean): EditText {
    // The Boolean returned by onAction tells the framework whether the editor action was consumed.
    setOnEditorActionListener { _, actionId, keyEvent -> onAction(actionId, keyEvent) }
    return this
}

/**
 * One delegate per view is kept in its tag, so repeated calls only swap the callback.
 */
fun EditText.onChange(onChange: (String) -> Unit) = also {
    // !is also covers an empty tag, so the first call creates and registers the delegate, and
    // later calls only hit the callback assignment.
    if (getTag(R.id.view_tag_edit_text_on_change) !is OnChangeDelegate) {
        OnChangeDelegate(
                initial = { text.toString() }
        ).let {
            addTextChangedListener(it)
            setTag(R.id.view_tag_edit_text_on_change, it)
        }
    }
    (getTag(R.id.view_tag_edit_text_on_change) as OnChangeDelegate).callback = onChange
}

fun ViewBinding.input(
        @IdRes id: Int = R.id.input,
        onAction: (actionId: Int, keyEvent: KeyEvent?) -> Boolean = { _, _ -> false },
        onChange: (String) -> Unit = {}): EditText {

    return input(id).apply {
        // The editor action listener is replaced on every call; the default returns false, leaving
        // the action to default handling.
        setOnEditorActionListener { _, actionId, keyEvent -> onAction(actionId, keyEvent) }
        // The delegate is stored under the R.id.input tag key, which is separate from the key used
        // by onChange, so the two helpers each keep their own delegate on a field.
        if (getTag(R.id.input) !is OnChangeDelegate) {
            OnChangeDelegate(
                    initial = { text.toString() }
            ).let {
                addTextChangedListener(it)
                setTag(R.id.input, it)
            }
        }
        (getTag(R.id.input) as OnChangeDelegate).callback = onChange
    }
}

fun ViewBinding.input(@IdRes id: Int = R.id.input): EditText = root.editText(id)

fun <T : Any> ViewBinding.recycler(
        @IdRes id: Int = R.id.list,
        data: List<T>,
        type: Int,
        create: (ViewGroup, Int) -> View = { v, viewType -> v.inflate(viewType) },
        sameContent: (T, T) -> Boolean = { _, _ -> false },
        sameItem: (T, T) -> Boolean = { old, new -> sameContent(old, new) },
        onUpdated: () -> Unit = {},
        bind: (View, T) -> Unit): RecyclerView {

    // The constant is wrapped as a per-item type. With the default create it is inflated as a
    // layout, e.g. type = a row layout id inflates that row for every item.
    return recycler(id, data, { _: T -> type }, create, sameContent, sameItem, onUpdated, bind)
}

fun <T : Any> ViewBinding.recycler(
        @IdRes id: Int = R.id.list,
        data: List<T>,
        type: (T) -> Int,
        create: (ViewGroup, Int) -> View = { v, viewType -> v.inflate(viewType) },
        sameContent: (T, T) -> Boolean = { _, _ -> false },
        sameItem: (T, T) -> Boolean = { old, new -> sameContent(old, new) },
        onUpdated: () -> Unit = {},
        bind: (View, T) -> Unit): RecyclerView {

    return root.recycler(id, data, type, create, sameContent, sameItem, onUpdated, bind)
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> View.recycler(
        @IdRes id: Int = R.id.list,
        data: List<T>,
        type: (T) -> Int,
        create: (ViewGroup, Int) -> View = { v, viewType -> v.inflate(viewType) },
        sameContent: (T, T) -> Boolean = { _, _ -> false },
        sameItem: (T, T) -> Boolean = { old, new -> sameContent(old, new) },
        onUpdated: () -> Unit = {},
        bind: (View, T) -> Unit): RecyclerView {

    val create_: (ViewGroup, Int) -> RecyclerHolder =
            { p: ViewGroup, it: Int -> RecyclerHolder(create(p, it)) }

    val bind_: (RecyclerHolder, T) -> Unit = { h: RecyclerHolder, item: T ->
        bind(h.itemView, item)
    }

    // Same create-once-then-update flow as bindingRecycler; holder here names the adapter.
    val recycler = findViewById<RecyclerView>(id)
    if (recycler.adapter == null) {
        recycler.adapter = RecyclerDelegate(
                type = type,
                create = create_,
                bind = bind_,
                sameContent = sameContent,
                sameItem = sameItem,
                onUpdated = onUpdated
        )
    }
    val holder = recycler.adapter as RecyclerDelegate<T, RecyclerHolder>
    holder.type = type
    holder.create = create_
    holder.onUpdated = onUpdated
    holder.bind = bind_
    holder.update(data)
    return recycler
}

fun <T> ViewBinding.spinner(@IdRes id: Int = R.id.spinner,
                            @LayoutRes layout: Int,
                            bind: (View, T) -> Unit): Spinner {

    val spinner = root.findViewById<Spinner>(id)
    // A new adapter is installed on each call, unlike the recycler helpers; items arrive later
    // through the items overload.
    spinner.adapter = SpinnerAdapterDelegate(
            context = root.context,
            layout = layout,
            bind = bind,
            details = null,
            bindDetails = null)
    return spinner
}

fun <T> ViewBinding.spinner(
        @IdRes id: Int = R.id.spinner,
        @LayoutRes layout: Int,
        bind: (View, T) -> Unit,
        @LayoutRes layoutDetails: Int? = null,
        bindDetails: ((View, T) -> Unit)? = null,
        isEnabled: Boolean): Spinner {

    val spinner = root.findViewById<Spinner>(id)
    spinner.adapter = SpinnerAdapterDelegate(
            context = root.context,
            layout = layout,
            bind = bind,
            details = layoutDetails,
            bindDetails = bindDetails)
    // Uses the dimming enabled extension.
    spinner.enabled = isEnabled
    return spinner
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> ViewBinding.spinner(
        @IdRes id: Int = R.id.spinner,
        items: List<T>,
        selectedItem: T?,
        withHint: Boolean = false,
        select: (T) -> Unit): Spinner {

    return root.findViewById<Spinner>(id).apply {
        onItemSelectedListener = null
        // Requires that one of the overloads above already set a SpinnerAdapterDelegate of this T;
        // otherwise the cast fails.
        val delegate = adapter as SpinnerAdapterDelegate<T>
        delegate.withHint = withHint
        delegate.data = items

        // indexOf gives -1 for a null or absent selectedItem, which leaves the current selection
        // unchanged.
        val selected = items.indexOf(selectedItem)
        if (selectedItemPosition != selected && selected > -1)
            setSelection(selected)

        onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A report for the preselected index is skipped, so select fires only on a real
                // change. Example: items [a, b, c] with selectedItem b gives selected 1; picking c
                // calls select(c), and picking b never calls it. Positions outside items are
                // ignored.
                if (selected == position) {
                    return
                } else {
                    items.getOrNull(position)?.let { select(it) }
                }
            }
        }
    }
}
