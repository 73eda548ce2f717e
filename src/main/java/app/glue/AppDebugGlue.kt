/*
 * Adds a debug fragment to each resumed BaseActivity and removes it again on pause, but only in
 * IDE-run builds. onCreate registers for activity lifecycle updates, and onActivitiesUpdate picks
 * the matching helper. Both helpers find the fragment by one fixed tag, so each fragment manager
 * holds at most one copy.
 */
package app.glue

import android.app.Activity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import com.prironia.android.serviceapp.BuildConfig
import common.di.Component
import feature.base.BaseActivity
import javax.inject.Inject
import javax.inject.Singleton
import lib.util.ui.Activities

@Singleton
class AppDebugGlue @Inject constructor(private val activities: Activities) : Component, Activities.Listener {

    private companion object {
        /**
         * The fragment is added and looked up under this tag, which is the class's simple name.
         */
        val FRAGMENT_TAG: String = AppDebugGlue::class.java.simpleName
    }

    override fun onCreate() {
        // Without IDE_RUN the listener is never attached, so no fragment is ever added.
        if (BuildConfig.IDE_RUN) {
            activities.attach(this)
        }
    }

    override fun onActivitiesUpdate(activity: Activity, event: Lifecycle.Event) {
        if (activity is BaseActivity) {
            if (event == Lifecycle.Event.ON_RESUME) {
                addGlue(activity.supportFragmentManager)
            }
            if (event == Lifecycle.Event.ON_PAUSE) {
                removeGlue(activity.supportFragmentManager)
            }
        }
    }

    private fun addGlue(manager: FragmentManager): FragmentTransaction = manager.beginTransaction().apply {
        // Skipping when the tag is found prevents a duplicate on repeated resumes; in that case
        // the transaction is returned uncommitted.
        if (manager.findFragmentByTag(FRAGMENT_TAG) == null) {
            add(AppDebugGlueFragment(), FRAGMENT_TAG)
            // Commits at once, even after state is saved, so the fragment is present before the
            // next lifecycle event.
            commitNowAllowingStateLoss()
        }
    }

    private fun removeGlue(manager: FragmentManager): FragmentTransaction = manager.beginTransaction().apply {
        // If no fragment carries the tag, nothing is committed.
        manager.findFragmentByTag(FRAGMENT_TAG)?.also {
            remove(it)
            commitNowAllowingStateLoss()
        }
    }

}
