/*
 * Requests a fuelling payment code for a station and shows it as spaced text and a barcode,
 * redrawing the screen from the view model's state stream. The launcher builds the intent with
 * createIntent, and the lazy properties read those extras back when first used. onCreate starts
 * collecting state before it dispatches the first RequestCode, and each resume dispatches
 * RequestCodeStatus. Every emitted state toggles the loading and failure views, then fills in the
 * part that state owns. Done shows the success view and closes the screen after a short delay.
 */
package feature.digitalfueling.RequestCode.presentation

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.ViewTreeObserver

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.prironia.android.designsystem.view.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import feature.base.LeaveOnIdle
import feature.digitalfueling.R
import feature.digitalfueling.RequestCode.data.Barcode128
import feature.digitalfueling.RequestCode.presentation.mvi.Q8CodeFuelingActions
import feature.digitalfueling.RequestCode.presentation.mvi.Q8CodeFuellingState
import feature.digitalfueling.databinding.ActivityQ8RequestCodeBinding

import kotlinx.coroutines.launch

@AndroidEntryPoint
class Q8RequestCodeActivity : Hilt_Q8RequestCodeActivity(), LeaveOnIdle {
    private val viewmodel: Q8RequestCodeViewModel by viewModels()
    private val viewbinding: ActivityQ8RequestCodeBinding by viewBinding(
        ActivityQ8RequestCodeBinding::inflate,
    )

    /**
     * Read on first access, so a missing extra throws IllegalArgumentException at that point
     * rather than when the activity launches.
     */
    private val stationId: String by lazy {
        intent.getStringExtra(EXTRA_STATION_ID)
            ?: throw IllegalArgumentException("Location cannot be null at this stage")
    }

    private val userLatLng: Location by lazy {
        intent.getParcelableExtra(EXTRA_USER_LOCATION)
            ?: throw IllegalArgumentException("Location cannot be null at this stage")
    }

    private val vin: String by lazy {
        intent.getStringExtra(EXTRA_VIN)
            ?: throw IllegalArgumentException("Vin cannot be null at this stage")
    }

    private val fuelType: String by lazy {
        intent.getStringExtra(EXTRA_FUEL_TYPE)
            ?: throw IllegalArgumentException("Fuel type cannot be null at this stage")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindToolbar()

        // Collection is launched before the first request is dispatched, so the states that
        // request produces reach updateState. It runs in lifecycleScope until the activity is
        // destroyed.
        renderState()
        viewmodel.dispatch(Q8CodeFuelingActions.RequestCode(stationId, userLatLng, vin))
    }

    private fun renderState() {
        lifecycleScope.launch {
            viewmodel.state.collect { updateState(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, so a status request follows the first code
        // request on every start, as well as on each return to the screen.
        viewmodel.dispatch(Q8CodeFuelingActions.RequestCodeStatus)
    }

    private fun bindToolbar() {
        setSupportActionBar(viewbinding.requestCodeToolbar)
        supportActionBar?.apply {
            this@Q8RequestCodeActivity.title = getString(R.string.isa_select_gas_station)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        // Returns true for every item, so any menu item counts as handled even when it is not the
        // home button.
        return true
    }

    private fun updateState(state: Q8CodeFuellingState) {
        // Loading is compared by equality, while Failure is matched by type because its cases are
        // distinct subtypes.
        val isInLoading = (state == Q8CodeFuellingState.Loading)
        viewbinding.codeRequestLoadingView.root.isVisible = isInLoading
        viewbinding.codeRequestFailureView.q8FailureLayout.isVisible =
            (state is Q8CodeFuellingState.Failure)
        // The listener is replaced on every state and always retries with the same station,
        // location and VIN taken from the intent.
        viewbinding.codeRequestFailureView.q8TryAgain.setOnClickListener {
            viewmodel.dispatch(
                Q8CodeFuelingActions.RequestCode(
                    stationId,
                    userLatLng,
                    vin,
                ),
            )
        }
        // Only these states set content, and any other state falls to else. The visibility of the
        // loading and failure views has already been set above for every state.
        when (state) {
            is Q8CodeFuellingState.Success.ShowCode -> displayCode(state)
            is Q8CodeFuellingState.Failure.GeneralFailure ->
                viewbinding.codeRequestFailureView.failureReason.text =
                    state.message
                        ?: getString(R.string.isa_q8_voucher_not_generated)
            is Q8CodeFuellingState.Failure.CodeExpired ->
                viewbinding.codeRequestFailureView.failureReason.text =
                    getString(R.string.q8_code_expired)
            is Q8CodeFuellingState.Failure.UserTooFar ->
                viewbinding.codeRequestFailureView.failureReason.text =
                    getString(R.string.isa_q8_check_location_error)
            is Q8CodeFuellingState.Success.UpdateTimer ->
                viewbinding.voucherCodeValidityTimer.text =
                    styleTextToBold(
                        getString(R.string.isa_q8_voucher_validity),
                        state.remainingTime,
                    )
            Q8CodeFuellingState.Done -> {
                viewbinding.codeRequestSuccessView.q8FuellingSuccessLayout.isVisible = true
                // Runs on the main looper and finishes the activity SUCCESS_DURATION_MILI (1500
                // ms) after Done is shown.
                mainHandler.postDelayed({ finish() }, SUCCESS_DURATION_MILI)
            }
            else -> Unit
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    private fun displayCode(state: Q8CodeFuellingState.Success.ShowCode) {
        val displayCode = state.response.paymentCode
        viewbinding.fuelType.text = fuelType
        // Puts a space between characters, so a code of "1234" is shown as "1 2 3 4".
        viewbinding.q8Code.text = displayCode.toList().joinToString(" ")
        generateBarcode(displayCode)
    }

    /**
     * Appends boldText after normalText and makes only the appended part bold. For example, "Valid
     * for " plus "04:59" gives a span covering the last five characters. With
     * SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start would also be bold, but text
     * added at its end would not.
     */
    private fun styleTextToBold(
        normalText: String,
        boldText: String,
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        builder.append(normalText)
        val start = builder.length
        builder.append(boldText)
        builder.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            builder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        return builder
    }

    /**
     * Holds the listener registered by the last generateBarcode call so that the next call can
     * remove it.
     */
    private var barcodeLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private fun generateBarcode(code: String) {
        val codeGenerator = Barcode128(this).apply {
            setData(code)
        }

        // The bitmap is sized to the view, so it is drawn once the view has been laid out
        val imageView = viewbinding.barcodeImage
        // Only the latest listener stays registered, and every later layout pass redraws the
        // barcode at the view's current size.
        barcodeLayoutListener?.let { imageView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val horizontalMargin = imageView.context.resources.getDimension(R.dimen.size_4)
            // The size_4 dimension is in pixels and is truncated to an int, so the bitmap is
            // slightly narrower than the view.
            val width = imageView.width - horizontalMargin.toInt()
            val height = imageView.height
            imageView.setImageBitmap(codeGenerator.getBitmap(width, height))
        }
        barcodeLayoutListener = listener
        imageView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    companion object {
        /**
         * These keys are shared by createIntent and the lazy extra readers, so a key must change
         * in both places at once.
         */
        private const val EXTRA_VIN = "EXTRA_VIN"
        private const val EXTRA_USER_LOCATION = "userLocation"
        private const val EXTRA_STATION_ID = "q8StationId"
        private const val EXTRA_FUEL_TYPE = "EXTRA_FUEL_TYPE"
        private const val SUCCESS_DURATION_MILI = 1500L

        fun createIntent(
            context: Context,
            vin: String,
            userLocation: Location,
            fuelType: String,
            stationId: String,
        ): Intent = Intent(context, Q8RequestCodeActivity::class.java)
            .putExtra(EXTRA_VIN, vin)
            .putExtra(EXTRA_USER_LOCATION, userLocation)
            .putExtra(EXTRA_FUEL_TYPE, fuelType)
            .putExtra(EXTRA_STATION_ID, stationId)
    }
}
