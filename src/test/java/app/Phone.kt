package app

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.Checkable
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import backend.LocalBackend
import common.di.Cx
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/**
 * The device the app runs on under Robolectric, and the hands of its user. It sets the device up
 * (back end replacements running, online, a GPS position, Bluetooth on, the manifest's permissions
 * granted), starts the launcher, and plays the part of the system's activity manager: each activity
 * the app starts is created and shown on top, a finished one is taken down and the one below it
 * resumes with its result. Time on the main looper runs in step with real time while the user
 * waits, so the app's timers and its background threads keep pace.
 * Shared by the start command (RunApp) and the job tests.
 */
class Phone(latitude: Double = BERLIN.first, longitude: Double = BERLIN.second) : TestRule {
    val app: Application = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<ActivityController<out Activity>>()

    /** Intents the app started for other apps (browser, settings, mail, gallery), in order. */
    val outside = mutableListOf<Intent>()

    /** Devices beside the phone (a vehicle's Bluetooth box): each runs between the app's steps. */
    val nearby = mutableListOf<() -> Unit>()

    /** Answers other apps give to the intents they match: the result code and data. */
    val answers = mutableListOf<Pair<(Intent) -> Boolean, Pair<Int, Intent?>>>()

    init {
        // The screen draws a frame each 16 ms of the clock, as a display does, also while an
        // animation runs for ever.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        LocalBackend.reset()
        // A new process's dispatchers: tests of single classes swap them and do not all put them back.
        Cx.main = Dispatchers.Main
        Cx.mainImmediate = Dispatchers.Main.immediate
        Cx.IO = Dispatchers.IO
        Cx.default = Dispatchers.Default
        Cx.unconfined = Dispatchers.Unconfined
        installProviders()
        online(true)
        moveTo(latitude, longitude)
        val permissions = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions.orEmpty()
        shadowOf(app).grantPermissions(*permissions, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        // A drop-down list tells its listener of a selection once it lays out again, as Android's
        // does (Robolectric's would at once, before the list holds its new items).
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        // No browser on the device offers Custom Tabs: a page opens as a plain view of its address.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
    }

    val top: Activity get() = stack.last().get()

    /**
     * What the system does as the app's process starts and Robolectric leaves out: it creates the
     * manifest's content providers (androidx.startup's, which starts ProcessLifecycleOwner, and the
     * file provider). Here that comes after AppMain.onCreate, before the first activity.
     */
    private fun installProviders() {
        val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
        app.packageManager.getPackageInfo(app.packageName, flags).providers.orEmpty().forEach { info ->
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider::class.java)).create(info)
        }
    }

    /** The device's network: online is a validated Internet connection. */
    fun online(on: Boolean) {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        if (on) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        @Suppress("DEPRECATION")
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /** The GPS position of the device. */
    fun moveTo(latitude: Double, longitude: Double) {
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    /** Taps the app's icon: the launcher activity starts. */
    fun launch(): Phone {
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return this
    }

    /** Lets the app run for [millis] of real time, its main looper's clock keeping pace. */
    fun settle(millis: Long = 300) {
        val end = System.currentTimeMillis() + millis
        do {
            step()
        } while (System.currentTimeMillis() < end)
    }

    /** Lets [seconds] of the device's time pass at once (the user waits), the app's timers running. */
    fun elapse(seconds: Long) {
        repeat(seconds.toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            step()
        }
    }

    /** Lets the app run until [found] gives a value, or fails after [seconds]. */
    fun <T : Any> waitFor(what: String, seconds: Long = 30, found: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            step()
            runCatching(found).getOrNull()?.let { return it }
            if (System.currentTimeMillis() > end) {
                throw AssertionError("waited ${seconds}s for $what; screen ${top.javaClass.simpleName} shows ${texts()}")
            }
        }
    }

    /** The activity of [type] once it is on top. */
    fun <A : Activity> on(type: Class<A>, seconds: Long = 30): A =
        waitFor(type.simpleName, seconds) { top.takeIf(type::isInstance)?.let(type::cast) }

    /** Waits until [text] shows on the screen. */
    fun sees(text: String, seconds: Long = 30) = waitFor("\"$text\"", seconds) { text.takeIf { showing(it) } ?: null.also { scroll() } }

    fun showing(text: String) = texts().any { text in it }

    /** Swipes up the screen's lists, half a list at a time, until [text] shows (a list lays out only the rows in view). */
    fun scrollTo(text: String) = waitFor("\"$text\" in a list") {
        text.takeIf { showing(it) } ?: null.also {
            views { it is RecyclerView && it.canScrollVertically(1) }.forEach { it.scrollBy(0, it.height / 2) }
        }
    }

    private var realAtLastStep = System.currentTimeMillis()

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun step() {
        Thread.sleep(10)
        val real = System.currentTimeMillis()
        val ahead = (real - realAtLastStep).coerceIn(1, 1000)
        realAtLastStep = real
        // A frame at a time: an animation (a pager's smooth scroll) sees the clock move 16 ms per frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ahead))
        // Compose lays out changed content in a window's draw pass, which Robolectric does not run.
        views { it is ViewRootForTest }.forEach { (it as ViewRootForTest).takeIf { root -> root.hasPendingMeasureOrLayout }?.measureAndLayoutForTest() }
        // A view's scroll animation (a sliding panel's) moves on in the draw pass, too.
        views { true }.forEach { it.computeScroll() }
        nearby.forEach { it() }
        manageActivities()
    }

    private fun manageActivities() {
        while (true) {
            val finished = stack.lastOrNull { it.get().isFinishing } ?: break
            val wasTop = finished === stack.last()
            val activity = finished.get()
            stack.remove(finished)
            finished.takeDown()
            if (wasTop && stack.isNotEmpty()) {
                val below = stack.last()
                runCatching {
                    shadowOf(below.get()).receiveResult(activity.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
                }
                below.restart().resume().topActivityResumed(true).shown(true)
            }
        }
        generateSequence { shadowOf(app).nextStartedActivity }.forEach(::start)
    }

    private fun start(intent: Intent) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        if (info == null || info.packageName != app.packageName) {
            outside += intent
            val caller = stack.lastOrNull()?.get() ?: return
            answers.firstOrNull { it.first(intent) }?.second?.let { (code, data) ->
                runCatching { shadowOf(caller).receiveResult(intent, code, data) }
            }
            return
        }
        val flags = intent.flags
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            stack.reversed().forEach { it.takeDown() }
            stack.clear()
        } else if (flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            val index = stack.indexOfLast { it.get().javaClass.name == info.name }
            if (index >= 0) {
                stack.subList(index, stack.size).reversed().forEach { it.takeDown() }
                stack.subList(index, stack.size).clear()
            }
        }
        stack.lastOrNull()?.takeIf { it.state.isAtLeast(Lifecycle.State.RESUMED) }?.pause()
        val type = Class.forName(info.name).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(type, intent)
        stack.add(controller)
        controller.setup().shown(true)
        stack.getOrNull(stack.size - 2)?.takeIf { it.state.isAtLeast(Lifecycle.State.STARTED) }?.stop()?.shown(false)
    }

    private val ActivityController<out Activity>.state get() = (get() as LifecycleOwner).lifecycle.currentState

    /** The window manager shows the activity's window, or hides it once the activity stops. */
    private fun ActivityController<out Activity>.shown(visible: Boolean) = apply {
        get().window?.decorView?.viewRootImpl?.dispatchAppVisibility(visible)
    }

    /** Pauses, stops and destroys the activity, each step only where it is due. */
    private fun ActivityController<out Activity>.takeDown() {
        if (state.isAtLeast(Lifecycle.State.RESUMED)) pause()
        if (state.isAtLeast(Lifecycle.State.STARTED)) stop()
        if (state != Lifecycle.State.DESTROYED) destroy()
    }

    /** The system back button. */
    fun back() {
        @Suppress("DEPRECATION")
        top.onBackPressed()
        settle()
    }

    /** The windows on the screen, the top one last: activities, dialogs, pop-ups. */
    fun windows(): List<View> {
        val shown = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }
        return shown.drop(shown.indexOf(stack.lastOrNull()?.get()?.window?.decorView).coerceAtLeast(0))
    }

    /** The texts the screen shows, window by window, Compose's included. */
    fun texts(): List<String> = windows().flatMap { root -> mutableListOf<String>().also { collect(root, it) } }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        when {
            view is ViewRootForTest -> semantics(view).forEach { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")?.takeIf { it.isNotBlank() }?.let(out::add)
                node.config.getOrNull(SemanticsProperties.EditableText)?.text?.takeIf { it.isNotBlank() }?.let(out::add)
            }
            view is TextView -> view.text?.toString()?.takeIf { it.isNotBlank() }?.let(out::add)
            view is ViewGroup -> for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
        }
        if (view is ViewRootForTest && view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun semantics(root: ViewRootForTest): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach(::walk)
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    /** The views of the screen (windows on top first) that match. */
    fun views(match: (View) -> Boolean): List<View> {
        val out = mutableListOf<View>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (match(view)) out += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        windows().reversed().forEach(::walk)
        return out
    }

    fun <V : View> view(id: Int): V = waitFor("view ${app.resources.getResourceEntryName(id)}") {
        @Suppress("UNCHECKED_CAST")
        views { it.id == id }.firstOrNull() as V?
    }

    /**
     * Taps the view, or Compose element, that shows [text] (the top window's first); with [after],
     * the first Compose element showing [text] after the one showing [after] (a section's button).
     */
    fun tap(text: String, seconds: Long = 30, after: String? = null) {
        waitFor("\"$text\" to tap", seconds) { tapNow(text, after).takeIf { it } ?: null.also { scroll() } }
        settle()
    }

    /** Swipes the screen's lists (not a pager's pages) on by half a page; at their ends, back to their tops. */
    fun scroll() = views { it is RecyclerView && it.parent !is ViewPager2 || it is ScrollView || it is NestedScrollView }.forEach {
        if (it.canScrollVertically(1)) it.scrollBy(0, it.height / 2)
        else if (it is RecyclerView) it.scrollToPosition(0) else it.scrollTo(0, 0)
    }

    private fun shows(n: SemanticsNode, text: String) = n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
        n.config.getOrNull(SemanticsProperties.ContentDescription)?.any { it == text } == true

    /**
     * The Compose element that takes the click on [text] (with [after], on the first element
     * showing [text] after the one showing [after]).
     */
    private fun clickable(root: ViewRootForTest, text: String, after: String?): SemanticsNode? {
        val nodes = semantics(root)
        var node = if (after == null) nodes.lastOrNull { shows(it, text) }
        else nodes.drop(nodes.indexOfFirst { shows(it, after) } + 1).takeIf { it.size < nodes.size }?.firstOrNull { shows(it, text) }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        return node
    }

    /** Whether the Compose element that shows [text] takes taps (a disabled button does not). */
    fun enabled(text: String): Boolean = waitFor("\"$text\"") {
        views { it is ViewRootForTest }.firstNotNullOfOrNull { clickable(it as ViewRootForTest, text, null) }
    }.config.getOrNull(SemanticsProperties.Disabled) == null

    private fun tapNow(text: String, after: String? = null): Boolean {
        for (root in windows().reversed()) {
            val hits = mutableListOf<View>()
            fun walk(view: View) {
                if (!view.isShown) return
                if (view is ViewRootForTest) {
                    // A disabled element takes no tap: the user waits until it does.
                    clickable(view, text, after)?.config?.takeIf { it.getOrNull(SemanticsProperties.Disabled) == null }
                        ?.getOrNull(SemanticsActions.OnClick)?.action?.let { if (it()) return@walk hits.add(view).let { } }
                }
                if (after == null && (view is TextView && view.text?.toString() == text || view.contentDescription?.toString() == text)) hits += view
                if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
            walk(root)
            val hit = hits.firstOrNull() ?: continue
            if (hit is ViewRootForTest) return true
            var target: View? = hit
            while (target != null && !target.isClickable) target = target.parent as? View
            (target ?: hit).performClick()
            return true
        }
        return false
    }

    /** Pulls the screen's list down from its top: the swipe to refresh reaches the app's listener. */
    fun pullDown() {
        val layout = views { it is SwipeRefreshLayout }.first() as SwipeRefreshLayout
        layout.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        settle()
    }

    /** Swipes the screen's pager on to its next page. */
    fun swipeLeft() {
        (views { it is ViewPager2 }.first() as ViewPager2).apply { currentItem += 1 }
        settle()
    }

    /** Taps a view, once it takes taps. */
    fun tap(view: View) {
        waitFor("${view.javaClass.simpleName} to take taps") { view.takeIf { it.isEnabled && it.isClickable } }
        view.performClick()
        settle()
    }

    fun tap(id: Int) = tap(view<View>(id))

    /** Types into a text field: a view by its id, or a Compose field by its label or hint, or the text above it. */
    fun type(id: Int, text: String) {
        // The field itself, or the text field inside a compound one.
        fun field(v: View): TextView? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }
        field(view<View>(id))!!.text = text
        settle(100)
    }

    fun type(label: String, text: String) {
        waitFor("field \"$label\"") {
            windows().reversed().firstNotNullOfOrNull { root ->
                val composeViews = mutableListOf<ViewRootForTest>()
                fun walk(v: View) {
                    if (v is ViewRootForTest) composeViews += v
                    if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
                }
                walk(root)
                composeViews.firstNotNullOfOrNull { compose ->
                    // The field with the label or hint, else the first field below the text.
                    val nodes = semantics(compose)
                    fun field(n: SemanticsNode) = n.config.getOrNull(SemanticsActions.SetText) != null
                    (nodes.firstOrNull { field(it) && labelled(it, label) } ?: nodes.drop(nodes.indexOfFirst { shows(it, label) } + 1).firstOrNull(::field))
                        ?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text))
                }
            }
        }
        settle(100)
    }

    private fun labelled(node: SemanticsNode, label: String): Boolean {
        fun under(n: SemanticsNode): Boolean = n.config.getOrNull(SemanticsProperties.Text)?.any { label in it.text } == true ||
            n.children.any(::under)
        return under(node) || node.config.getOrNull(SemanticsProperties.EditableText)?.text == label
    }

    /** Moves handle [thumb] (0 the first) of the Compose slider below [label] to [value], and lets go. */
    fun slide(label: String, value: Float, thumb: Int = 0) {
        waitFor("a slider below \"$label\"") {
            views { it is ViewRootForTest }.firstNotNullOfOrNull { root ->
                val nodes = semantics(root as ViewRootForTest)
                nodes.drop(nodes.indexOfFirst { shows(it, label) } + 1).filter { it.config.getOrNull(SemanticsActions.SetProgress) != null }.getOrNull(thumb)
            }
        }.config[SemanticsActions.SetProgress].action!!.invoke(value)
        settle()
    }

    /** Picks [option] in the drop-down list (a Spinner) that offers it, as from the list's pop-up. */
    fun choose(option: String) {
        waitFor("\"$option\" to choose") {
            views { it is Spinner }.map { it as Spinner }.firstNotNullOfOrNull { spinner ->
                (0 until spinner.count).firstOrNull { spinner.getItemAtPosition(it).toString() == option }?.also(spinner::setSelection)
            }
        }
        settle()
    }

    fun checked(id: Int): Boolean = (view<View>(id) as Checkable).isChecked

    /** A toast the app showed since the start, by its text. */
    fun toasted(text: String) = waitFor("toast \"$text\"") { text.takeIf { ShadowToast.showedToast(it) } }

    /** Draws the screen (the top activity and the dialogs over it) into a PNG file. */
    fun screenshot(file: File) {
        val decor = top.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows().forEach { root ->
            canvas.save()
            if (root !== decor) canvas.translate((decor.width - root.width) / 2f, (decor.height - root.height) / 2f)
            root.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The user's steps from the launcher through the login screen, with the README's users. */
    fun logIn(user: String = SERVICE_USER, password: String = SERVICE_PASSWORD): Phone {
        launch()
        on(feature.login.LoginActivity::class.java)
        type(com.prironia.android.serviceapp.R.id.login_email, user)
        type(com.prironia.android.serviceapp.R.id.login_password, password)
        waitFor("an environment and region picked") {
            top.findViewById<TextView>(com.prironia.android.serviceapp.R.id.login_title).text
                .takeIf { !it.trim().endsWith("-") && top.findViewById<View>(com.prironia.android.serviceapp.R.id.login).isEnabled }
        }
        tap(app.getString(com.prironia.android.serviceapp.R.string.login_action))
        return this
    }

    /**
     * From Home to a vehicle's details through the vehicle list: its tab switched on in Settings,
     * the list pulled to load the location's vehicles, the vehicle tapped.
     */
    fun openFromVehicleList(plate: String) {
        on(feature.home.HomeActivity::class.java)
        tap(app.getString(com.prironia.android.serviceapp.R.string.screen_title_menu))
        tap(app.getString(com.prironia.android.serviceapp.R.string.action_settings))
        on(feature.settings.SettingsActivity::class.java)
        tap("Show the vehicle list tab")
        back()
        tap(app.getString(com.prironia.android.serviceapp.R.string.screen_title_rental))
        // The user pulls again while the list stays empty; the app skips a refresh within 2 s of the
        // last one, and a skipped one counts as the last.
        waitFor("$plate in the list") { plate.takeIf { showing(it) } ?: null.also { pullDown(); settle(2500) } }
        tap(plate)
        on(feature.vehicledetails.VehicleDetailActivity::class.java)
    }

    /** From a vehicle's details: a rental started with the user's PIN, back at the details. */
    fun startRental(pin: String = "1234") {
        tap(app.getString(com.prironia.android.serviceapp.R.string.title_activity_pin))
        on(feature.rental.start.StartRentalActivity::class.java)
        type(com.prironia.android.serviceapp.R.id.pin_input, pin)
        on(feature.vehicledetails.VehicleDetailActivity::class.java)
        sees("Rental running")
    }

    /**
     * Ends the app's process: its screens are taken down, its lifecycle stops and what waits on that
     * runs (the vehicle server link lets go), and the process-wide state a new process would not
     * have is dropped: ProcessLifecycleOwner's observers and androidx.startup's record of what it ran.
     */
    fun close() {
        stack.reversed().forEach { runCatching { it.takeDown() } }
        stack.clear()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).apply {
            if (currentState != Lifecycle.State.INITIALIZED) {
                currentState = Lifecycle.State.DESTROYED
                currentState = Lifecycle.State.INITIALIZED
            }
        }
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    override fun apply(base: Statement, description: Description) = object : Statement() {
        override fun evaluate() = try {
            base.evaluate()
        } finally {
            close()
        }
    }

    companion object {
        val BERLIN = 52.5200 to 13.4050
        const val SERVICE_USER = "service@example.com"
        const val SERVICE_PASSWORD = "service-pass"
    }
}
