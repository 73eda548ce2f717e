/*
 * Tracks which activities are currently created, started and resumed, and forwards every lifecycle
 * transition to registered listeners. Nothing is tracked until onCreate registers the
 * application-wide callbacks, which update the sets and then notify listeners. attach and the
 * per-event helpers return a Dismissable that removes the listener again. latest and the with*
 * queries take each set's newest entry, checking resumed, then started, then created.
 */
package lib.util.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event.ON_CREATE
import androidx.lifecycle.Lifecycle.Event.ON_DESTROY
import androidx.lifecycle.Lifecycle.Event.ON_PAUSE
import androidx.lifecycle.Lifecycle.Event.ON_RESUME
import androidx.lifecycle.Lifecycle.Event.ON_START
import androidx.lifecycle.Lifecycle.Event.ON_STOP
import common.di.Component
import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Inject
import javax.inject.Singleton
import lib.util.Dismissable

@Singleton
class Activities @Inject constructor(private val application: Application) : Component {

    /**
     * Copy-on-write, so a listener that dismisses itself during dispatch does not disturb the
     * forEach already in progress.
     */
    private val listeners = CopyOnWriteArraySet<Listener>()
    /**
     * mutableSetOf keeps insertion order, so lastOrNull gives the most recently added activity
     * still present; re-adding one keeps its old position.
     */
    private val created = mutableSetOf<Activity>()
    private val started = mutableSetOf<Activity>()
    private val resumed = mutableSetOf<Activity>()

    /**
     * Activities created before this call never enter the sets.
     */
    override fun onCreate() {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Sets change before listeners run, so a listener calling latest already sees this
                // activity's new state.
                created.add(activity)
                listeners.forEach { it.onActivitiesUpdate(activity, Lifecycle.Event.ON_CREATE) }
            }

            override fun onActivityStarted(activity: Activity) {
                started.add(activity)
                listeners.forEach { it.onActivitiesUpdate(activity, Lifecycle.Event.ON_START) }
            }

            override fun onActivityResumed(activity: Activity) {
                resumed.add(activity)
                listeners.forEach { it.onActivitiesUpdate(activity, Lifecycle.Event.ON_RESUME) }
            }

            override fun onActivityPaused(activity: Activity) {
                resumed.remove(activity)
                listeners.forEach { it.onActivitiesUpdate(activity, Lifecycle.Event.ON_PAUSE) }
            }

            override fun onActivityStopped(activity: Activity) {
                started.remove(activity)
                listeners.forEach { it.onActivitiesUpdate(activity, Lifecycle.Event.ON_STOP) }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                created.remove(activity)
                listeners.forEach { it.onActivitiesUpdate(activity, Lifecycle.Event.ON_DESTROY) }
            }
        })
    }

    /**
     * Copies, so callers can iterate while callbacks keep changing the live sets.
     */
    fun snapshotCreated(): Set<Activity> = created.toSet()
    fun snapshotStarted(): Set<Activity> = started.toSet()
    fun snapshotResumed(): Set<Activity> = resumed.toSet()

    fun on(it: Lifecycle.Event, call: (Activity) -> Unit): Dismissable {
        return attach(object : Listener {
            override fun onActivitiesUpdate(activity: Activity, event: Lifecycle.Event) {
                if (event == it) call(activity)
            }
        })
    }

    fun onCreate(call: (Activity) -> Unit) = on(ON_CREATE, call)
    fun onStart(call: (Activity) -> Unit) = on(ON_START, call)
    fun onResume(call: (Activity) -> Unit) = on(ON_RESUME, call)
    fun onPause(call: (Activity) -> Unit) = on(ON_PAUSE, call)
    fun onStop(call: (Activity) -> Unit) = on(ON_STOP, call)
    fun onDestroy(call: (Activity) -> Unit) = on(ON_DESTROY, call)

    fun attach(it: Listener): Dismissable {
        listeners.add(it)
        return Dismissable { listeners.remove(it) }
    }

    /**
     * For example, if A is resumed and B was created later but never started, this gives A, since
     * resumed is checked first.
     */
    fun latest(): Activity? = resumed.lastOrNull() ?: started.lastOrNull() ?: created.lastOrNull()

    /**
     * A null result from call falls through to the next set, so call may run again, even on the
     * same activity.
     */
    fun <R> withLatest(call: (Activity) -> R): R? = withResumed(call) ?: withStarted(call) ?: withCreated(call)

    fun <R> withResumed(call: (Activity) -> R): R? = resumed.lastOrNull()?.let(call)

    fun <R> withStarted(call: (Activity) -> R): R? = started.lastOrNull()?.let(call)

    fun <R> withCreated(call: (Activity) -> R): R? = created.lastOrNull()?.let(call)

    interface Listener {

        fun onActivitiesUpdate(activity: Activity, event: Lifecycle.Event)
    }
}
