/*
 * Shows the progress screen of a fueling session: the pump title, fuel type, a cancel button and a
 * finalize button that appears only after the view has stayed visible for 90 seconds. On API 24
 * and above, onVisibilityAggregated drives the countdown. Below API 24, the window, visibility and
 * layout callbacks each recompute visibility through handleVisibilityChangeLegacy. Both paths
 * share finalizeShown and one posted runnable. Becoming visible starts the countdown, while
 * becoming hidden cancels it and resets the state, so the full wait begins again.
 */
package feature.digitalfueling.shell.ui

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.prironia.android.designsystem.view.layoutInflater
import common.cow.digitalfueling.shell.DigitalFuelingRestoredState
import feature.digitalfueling.BuildConfig
import feature.digitalfueling.R
import feature.digitalfueling.databinding.ViewFuelingBinding
import feature.digitalfueling.shell.model.ShellFuelingResult
import lib.presentation.onTap
import lib.presentation.setShowing

class FuelingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val viewBinding = ViewFuelingBinding.inflate(context.layoutInflater, this, true)
    /**
     * Set by the runnable once the button appears, which stops startTimerIfNeeded from restarting
     * the countdown; only cancelAndHide clears it.
     */
    private var finalizeShown = false

    var onCancel: () -> Unit = {}
    var onFinalize: () -> Unit = {}
    var onFakeOption: (ShellFuelingResult) -> Unit = {}

    /**
     * 90_000 ms is 90 seconds of uninterrupted visibility before the finalize button shows.
     */
    private val finalizeDelayMs = 90_000L

    /**
     * The finalizeShown guard makes a run after the button is already up do nothing.
     */
    private val showFinalizeRunnable = Runnable {
        if (!finalizeShown) {
            finalizeShown = true
            viewBinding.btnFinalizeTransaction.isVisible = true
        }
    }

    init {
        viewBinding.btnCancel.setOnClickListener { onCancel() }
        viewBinding.btnFinalizeTransaction.setOnClickListener { onFinalize() }
        // The button starts hidden, and only showFinalizeRunnable sets it visible.
        viewBinding.btnFinalizeTransaction.isVisible = false

        // Re-check visibility on layout changes
        addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            // This will be called whenever layout changes, handle visibility check here for pre-24
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // A layout change can move the view on or off screen without a visibility
                // callback, so the legacy path measures again here.
                handleVisibilityChangeLegacy()
            }
        }
    }
    
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        
        // Aggregated visibility already covers ancestors and the window, and the other callbacks
        // act only below API 24, so one path handles each event.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isVisible) {
                startTimerIfNeeded()
            } else {
                cancelAndHide()
            }
        }
    }
    
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // This is called on all API levels
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            handleVisibilityChangeLegacy()
        }
    }
    
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Additional check for pre-24 compatibility
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            handleVisibilityChangeLegacy()
        }
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the pending runnable so it cannot fire after the view leaves the window;
        // finalizeShown is left unchanged.
        removeCallbacks(showFinalizeRunnable)
    }
    
    private fun handleVisibilityChangeLegacy() {
        val isVisible = isActuallyVisible()
        if (isVisible) {
            startTimerIfNeeded()
        } else {
            cancelAndHide()
        }
    }
    
    private fun isActuallyVisible(): Boolean {
        // Check if view is actually visible to user
        if (!isShown || visibility != VISIBLE || windowVisibility != VISIBLE) {
            return false
        }
        
        // Check if view is actually rendered on screen
        val rect = Rect()
        val hasGlobalRect = getGlobalVisibleRect(rect)
        return hasGlobalRect && rect.width() > 0 && rect.height() > 0
    }
    
    private fun startTimerIfNeeded() {
        if (finalizeShown) {
            // do not restart if finalize is already shown
            return
        }
        viewBinding.btnFinalizeTransaction.isVisible = false
        // Removing before posting keeps at most one runnable pending, so repeated visible events
        // restart the 90 second wait rather than stacking timers.
        removeCallbacks(showFinalizeRunnable)
        postDelayed(showFinalizeRunnable, finalizeDelayMs)
    }
    
    private fun cancelAndHide() {
        removeCallbacks(showFinalizeRunnable)
        finalizeShown = false // reset state when hidden
        viewBinding.btnFinalizeTransaction.isVisible = false
    }

    /**
     * With null state, the title is hidden and the fuel type is cleared; the title string is still
     * formatted with pumpNumber even when hidden.
     */
    fun updateState(it: DigitalFuelingRestoredState?) {
        viewBinding.tvFuelingTitle.run {
            isVisible = it?.pumpNumber != null
            text = context.getString(R.string.digital_fueling_progress_title, it?.pumpNumber)
        }
        viewBinding.tvFuelTypeValue.text = it?.fuelType

        // These controls appear only when BuildConfig.IDE_RUN is true and report a chosen
        // ShellFuelingResult through onFakeOption; their listeners are attached again on every
        // call.
        if (BuildConfig.IDE_RUN) {
            viewBinding.fakeOptions.setShowing(true)
            viewBinding.fakeTimeout.onTap { onFakeOption(ShellFuelingResult.TIMEOUT) }
            viewBinding.fakeSuccess.onTap { onFakeOption(ShellFuelingResult.SUCCESS) }
            viewBinding.fakeFailed.onTap { onFakeOption(ShellFuelingResult.FAILED) }
        }
    }

}
