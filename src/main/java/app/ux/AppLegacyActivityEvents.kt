/*
 * When its onCreate runs, this component registers activity lifecycle hooks. Starting the login
 * activity publishes a login request event. Resuming an activity marked LeaveOnIdle closes it
 * unless a rental is active. Destroying any activity detaches drawable callbacks, empties its
 * content view tree and applies AppLegacyImmFix. unbindDrawables performs that cleanup
 * recursively.
 */
package app.ux

import com.prironia.android.serviceapp.R
import common.di.Component
import common.rental.RentalState
import feature.base.LeaveOnIdle
import feature.base.UiEvent
import feature.login.LoginActivity
import javax.inject.Inject
import javax.inject.Singleton
import lib.util.AutoCancelCx
import lib.util.DirectDispatch
import lib.util.ui.Activities
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView

@Singleton
class AppLegacyActivityEvents @Inject constructor(private val activities: Activities,
                                                  private val dispatch: DirectDispatch,
                                                  private val rentalState: RentalState
) : AutoCancelCx by AutoCancelCx("AppLegacyActivityEvents"), Component {
    override fun onCreate() {
        activities.onStart { activity ->
            when (activity) {
                is LoginActivity -> dispatch.publish(UiEvent.UserLoginRequest)
                else -> {
                    // ignore all other activities
                }
            }
        }
        activities.onResume { activity ->
            when(activity) {
                is LeaveOnIdle -> {
                    // This check runs on every resume, so such a screen closes as soon as it
                    // returns to the foreground while no rental is in progress.
                    if (!rentalState.isInRental)
                        activity.finish()
                }
            }
        }
        // findViewById returns null when R.id.content is absent, and unbindDrawables then does
        // nothing.
        activities.onDestroy { activity -> unbindDrawables(activity.findViewById(R.id.content)) }
        activities.onDestroy(AppLegacyImmFix::applyTo)
    }
}

/**
 * Returns null for a null view and Unit otherwise.
 */
internal fun unbindDrawables(view: View?): Unit? = view?.let { v ->
    v.background?.callback = null
    (v as? ImageView)?.drawable?.callback = null
    // AdapterView is skipped because it rejects removeAllViews, and its children are managed by
    // its adapter.
    if (v is ViewGroup && v !is AdapterView<*>) {
        for (i in 0 until v.childCount) {
            // Each child is cleared depth-first before this group's removeAllViews, so nested
            // backgrounds and ImageView drawables also lose their callbacks.
            unbindDrawables(v.getChildAt(i))
        }
        v.removeAllViews()
    }
}
