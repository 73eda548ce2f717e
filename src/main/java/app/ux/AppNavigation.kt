/*
 * Routes navigation requests for the app: screen intents and launches go to Screens, and fragment
 * requests are built by Fragments and committed into the attached HomeActivity. Activity create
 * and destroy hooks keep a single HomeActivity reference and register lifecycle callbacks on its
 * fragment manager. Each fragment attach or detach there looks up the newest fragment added by
 * show and maps it to a tab target, which is published through a state flow for observers.
 * Creating a LoginActivity clears that flow, and fragments can only be shown while a HomeActivity
 * is attached.
 */
package app.ux

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.prironia.android.serviceapp.R
import common.ux.Fragments
import common.ux.Navigation
import common.ux.Screens
import feature.base.UiEvent
import feature.home.HomeActivity
import feature.home.MenuFragment
import feature.login.LoginActivity
import feature.map.MapFragment
import feature.tasklist.mytasks.MyTasksFragment
import feature.tasklist.pool.TaskPoolFragment
import feature.vehiclelist.VehicleListFragment
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import lib.logging.Log
import lib.util.DirectDispatch
import lib.util.ui.Activities

/**
 * This is a Navigation implementation which wraps the provided screens and fragment factories
 * and keeps track of the top-level fragment shown in the home activity. A single instance is
 * provided for the life of the DI graph
 */
@Singleton
class AppNavigation @Inject constructor(
    activities: Activities,
    private val dispatch: DirectDispatch,
    private val screens: Screens,
    private val fragments: Fragments,
) : Navigation {

    /**
     * Set in attach and cleared in detach, so it is non-null only between a HomeActivity's create
     * and destroy.
     */
    private var hostActivity : HomeActivity? = null

    /**
     * Null means no known tab is showing, either at start or after a reset on login.
     */
    private val topLevelFragment =
        MutableStateFlow<Navigation.FragmentShowing?>(null)

    init  {
        activities.onCreate(::attach)
        activities.onDestroy(::detach)
    }

    override fun onSaveInstanceState() {
        // Save-state handling is passed to whatever listens on the dispatcher instead of being
        // done here.
        dispatch.publish(UiEvent.SaveInstanceState)
    }

    override fun intentFor(target: Screens.Target): Intent = screens.intentFor(target)

    override fun launch(screen: Screens.Target) = screens.launch(screen)

    override fun show(fragment: Fragments.Target) {
        // With no attached HomeActivity the request is not kept; only a warning is logged.
        hostActivity?.supportFragmentManager?.let {
            show(it,fragment)
        } ?: kotlin.run {
            Log.warn("null host activity - show ${getTag(fragment)} delayed")
        }
    }

    override fun topLevelFragment() = topLevelFragment

    private val lifecycleCallbacks: FragmentManager.FragmentLifecycleCallbacks =
        object : FragmentManager.FragmentLifecycleCallbacks() {

            private fun topLevel(f: List<Fragment>): Fragment? {
                // Only fragments added through show carry the prefixed tag, and lastOrNull takes
                // the most recent one in the manager's list.
                return f.lastOrNull {
                    it.tag?.startsWith(TAG_PREFIX)==true
                }
            }

            private fun dispatchTopLevel(ff: List<Fragment>) {
                // If the newest tagged fragment is not one of the five mapped types, nothing is
                // emitted and the previous value stays.
                selectedTabFor(topLevel(ff))?.let {
                    Log.verbose("dispatchTopLevel ${it.javaClass.simpleName}")
                    topLevelFragment.tryEmit(Navigation.FragmentShowing(it))
                }
            }

            private fun selectedTabFor(f: Fragment?): Fragments.Target? {
                return when(f) {
                    is MenuFragment -> Fragments.Target.Menu
                    is MyTasksFragment -> Fragments.Target.MyTasks
                    is MapFragment -> Fragments.Target.GoogleMap
                    is TaskPoolFragment -> Fragments.Target.TaskPool
                    is VehicleListFragment -> Fragments.Target.VehicleList
                    else -> null
                }
            }

            override fun onFragmentAttached(
                fm: FragmentManager,
                f: Fragment,
                context: Context
            ) {

                if(f.tag?.startsWith(TAG_PREFIX) == true)
                    Log.verbose { "onFragmentAttached ${f.tag}"}
                else
                    Log.verbose { "onFragmentAttached $f"}

                // Recomputed from the manager's full list on every attach, so the result does not
                // depend on which fragment triggered the callback.
                dispatchTopLevel(fm.fragments)
            }

            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                if(f.tag?.startsWith(TAG_PREFIX) == true)
                    Log.verbose { "onFragmentDetached ${f.tag}"}
                else
                    Log.verbose { "onFragmentDetached $f"}
                dispatchTopLevel(fm.fragments)
            }
        }

    private fun attach(activity: Activity) {
        when(activity) {
            is HomeActivity -> {
                hostActivity = activity

                // The false flag limits the callbacks to fragments of this manager, not child
                // fragments.
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                        lifecycleCallbacks,
                        false
                )
            }
            is LoginActivity -> {
                // Clearing on login means the next home session does not start with an old tab
                // selected.
                resetTopLevelFragment()
            }
        }
    }

    private fun detach(activity: Activity) {
        when(activity) {
            is HomeActivity -> {
                // Unregistered before the reference is dropped so no callbacks run against a
                // destroyed activity.
                activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(lifecycleCallbacks)
                hostActivity = null
            }
        }
    }

    private fun resetTopLevelFragment() {
        topLevelFragment.update { null }
    }


    private fun show(fm : FragmentManager, f: Fragments.Target) {

        // if already showing, nothing to do
        val showing = fm.findFragmentById(R.id.fragment)

        // Dialogs are added without a container, so this check only sees fragments placed in
        // R.id.fragment.
        if(showing?.tag == getTag(f)) {
            Log.verbose("already showing ${getTag(f)}")
            return
        }

        val tran = fm.beginTransaction()

        Log.info("show ${getTag(f)}")

        create(f).let {
            when(it) {
                is DialogFragment -> {
                    // A dialog is added by tag only and shows over the current screen, which stays
                    // in place.
                    tran.add(it,getTag(f))
                }
                else -> {
                    // Replace removes whatever occupies the container, so only one screen fragment
                    // lives there at a time.
                    tran.replace(R.id.fragment, it, getTag(f))
                }
            }
        }

        // Committing now runs the lifecycle callbacks before show returns, and allowing state loss
        // avoids an exception after state is saved.
        tran.commitNowAllowingStateLoss()
    }

    private companion object {
        const val TAG_PREFIX = "AppNavigation#"
    }
    /**
     * For an object target whose class is MyTasks, this gives AppNavigation#MyTasks.
     */
    private fun getTag(t: Fragments.Target) = "$TAG_PREFIX${t.javaClass.simpleName}"

    private fun create(t: Fragments.Target) = fragments.create(t)
}
