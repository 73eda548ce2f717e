/*
 * Drives the floating stop-over action menu on the vehicle detail screen. It wires clicks on the
 * toggle button, its dimmed background and three action buttons to StopOverModel, and shows the
 * model's busy flag and error effects in the views. onCreate must run once to install the
 * observers and listeners. Expand and collapse share the rentalActionsExpanded flag, which the
 * toggle reads to pick a direction, while update and canShowActionButtons together decide whether
 * the whole bar appears.
 */
package feature.vehicledetails.stopover

import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import feature.vehicledetails.R
import feature.vehicledetails.VehicleDetailActivity
import feature.vehicledetails.databinding.ActivityVehicleDetailBinding
import feature.vehicledetails.databinding.VehicleActionsButtonsBinding
import lib.logging.Log
import lib.util.getMessageOrName
import lib.util.observeScreenEffects
import lib.util.ui.Dialogs
import lib.util.ui.Message

class StopOverActions(
    private val activity: VehicleDetailActivity,
    private val model: StopOverModel,
    private val binding: ActivityVehicleDetailBinding
) {
    /**
     * Setting this at once shows or hides only the open and close containers; the end-rental
     * container stays as it is. update also reads it, so false keeps the whole bar hidden.
     */
    var canShowActionButtons: Boolean = false
        set(value) {
            field = value
            binding.vehicleActions.closeVehicleContainer.isVisible = value
            binding.vehicleActions.openVehicleContainer.isVisible = value
        }

    /**
     * Set at the start of expand and collapse, so the toggle button flips direction on each tap
     * even while an animation is still running.
     */
    private var rentalActionsExpanded: Boolean = false

    fun onCreate() {
        model.observe(activity) {
            // While an action is busy the progress bar shows and the toggle stops taking clicks,
            // so the menu cannot be opened to start another action.
            setProgressVisible(binding.vehicleActions, it.actionBusy)
        }

        model.observeScreenEffects(activity) {
            when (it) {
                is StopOverEffect.NotifyError -> notify(it.error)
            }
        }

        binding.vehicleActions.actionsBackground.setOnClickListener {
            collapseRentalActions()
        }

        binding.vehicleActions.closeOpenActionsButton.setOnClickListener {
            if (rentalActionsExpanded) collapseRentalActions() else expandRentalActions()
        }

        with(binding.vehicleActions) {
            // Each action calls the model and then collapses the menu at once, without waiting for
            // a result; a failure comes back later as a NotifyError effect.
            endRentalButton.setOnClickListener {
                Log.info("endRental")
                model.endRental()
                collapseRentalActions()
            }
            openVehicleButton.setOnClickListener {
                Log.info("openVehicleButton")
                model.endStopover()
                collapseRentalActions()
            }
            closeVehicleButton.setOnClickListener {
                Log.info("closeVehicleButton")
                model.startStopover()
                collapseRentalActions()
            }
        }
    }

    private fun setProgressVisible(vehicleActions: VehicleActionsButtonsBinding, isProgressVisible: Boolean) {
        vehicleActions.progressBar.isVisible = isProgressVisible

        vehicleActions.closeOpenActionsButton.isClickable = !isProgressVisible

        // Resource id 0 clears the icon, so only the progress bar is seen over the button while
        // busy.
        vehicleActions.closeOpenActionsButton.setImageResource(
            if (isProgressVisible) 0 else R.drawable.ic_baseline_add_24
        )
    }

    private fun notify(it: Throwable) {
        Log.error(it, "stopover action failed")
        // The throwable's text from getMessageOrName becomes the dialog title, and a fixed failure
        // string becomes the body.
        val errorMessage = Message.text(it.getMessageOrName())

        with(activity) {
            Dialogs.alert(
                Dialogs.Spec.Alert(
                    context = activity,
                    title = errorMessage,
                    message = Message.res(R.string.vehicle_details_stopover_action_failed),
                    positive = Message.res(R.string.action_ok)
                )
            ).autoDismiss("notify")
        }
    }

    private fun rotate(menuButton: FloatingActionButton, menuOpen: Boolean) {
        // Opening turns the icon to 45 degrees and closing turns it back to 0, over 300 ms. The
        // overshoot interpolator with tension 10 swings past the target before settling, and
        // withLayer draws the view on a layer during the turn.
        ViewCompat.animate(menuButton).rotation(if (menuOpen) INITIAL_ACTIONS_BUTTON_ROTATION_DEGREES else 0.0F)
            .withLayer().setDuration(ACTIONS_BUTTON_ANIMATION_DURATION_MS)
            .setInterpolator(OvershootInterpolator(ACTIONS_BUTTON_ANIMATION_TENSION)).start()
    }

    private fun expandRentalActions() = with(binding.vehicleActions) {
        // A new Animation is loaded on each call, so the end listener set in collapse never stays
        // attached to an expand.
        val fabOpenAnimation = AnimationUtils.loadAnimation(activity, R.anim.fab_open)
        rentalActionsExpanded = true

        rotate(closeOpenActionsButton, menuOpen = true)

        // The container and background must be visible before the open animation starts, or it
        // would play on hidden views.
        actionsContainer.isVisible = true
        actionsBackground.isVisible = true

        // Only containers that canShowActionButtons left visible are animated; the end-rental
        // container always is.
        if (openVehicleContainer.isVisible) openVehicleContainer.startAnimation(fabOpenAnimation)
        if (closeVehicleContainer.isVisible) closeVehicleContainer.startAnimation(fabOpenAnimation)
        endRentalContainer.startAnimation(fabOpenAnimation)
    }

    private fun collapseRentalActions() = with(binding.vehicleActions) {
        val fabCloseAnimation = AnimationUtils.loadAnimation(activity, R.anim.fab_close)
        rentalActionsExpanded = false

        rotate(closeOpenActionsButton, menuOpen = false)

        if (openVehicleContainer.isVisible) openVehicleContainer.startAnimation(fabCloseAnimation)
        if (closeVehicleContainer.isVisible) closeVehicleContainer.startAnimation(fabCloseAnimation)
        endRentalContainer.startAnimation(fabCloseAnimation)

        // Hide the actions once the close animation has finished
        fabCloseAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // NOP
            }

            override fun onAnimationEnd(animation: Animation?) {
                actionsContainer.isVisible = false
                actionsBackground.isVisible = false
            }

            override fun onAnimationRepeat(animation: Animation) {
                // NOP
            }
        })
    }

    fun update(visible: Boolean): Unit = with(binding.vehicleActions) {
        // For example, visible true with canShowActionButtons false still hides the bar.
        val newVisibility = visible && canShowActionButtons
        val root = root

        // When visibility would not change, no transition is started.
        if (newVisibility == root.isVisible) return
        // The bar slides in and out from the end edge, not a fade.
        val fade = Slide(Gravity.END)
        TransitionManager.beginDelayedTransition(root, fade)
        root.isVisible = newVisibility
    }

    private companion object {
        private const val INITIAL_ACTIONS_BUTTON_ROTATION_DEGREES = 45.0F
        private const val ACTIONS_BUTTON_ANIMATION_TENSION = 10.0F
        private const val ACTIONS_BUTTON_ANIMATION_DURATION_MS = 300L
    }
}
