/*
 * Shows the selected station's name and address and collects a pump number before continuing.
 * updateState must store a station before either click handler runs, because both read the
 * lateinit selectedStation. The host assigns onPumpSelected to receive the station and the entered
 * pump ID.
 */
package feature.digitalfueling.shell.ui

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.prironia.android.designsystem.view.layoutInflater
import com.prironia.android.designsystem.view.openNavigation
import feature.digitalfueling.BuildConfig
import feature.digitalfueling.databinding.ViewPumpNumberBinding
import feature.digitalfueling.shell.ShellStationData

class PumpNumberView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewBinding = ViewPumpNumberBinding.inflate(context.layoutInflater, this, true)

    lateinit var onPumpSelected: (station: ShellStationData, pumpId: String) -> Unit

    private lateinit var selectedStation: ShellStationData

    init {
        // OR-ing keeps the existing paint flags and adds only underlining.
        viewBinding.tvAddress.paintFlags =
            viewBinding.tvAddress.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // Continue is enabled only while the field is non-empty. Its state before any typing comes
        // from the layout.
        viewBinding.edtPumpNumber.doAfterTextChanged {
            viewBinding.btnContinue.isEnabled = it.isNotEmpty()
        }

        viewBinding.btnContinue.setOnClickListener {
            // Throws if updateState has not run or onPumpSelected is unassigned.
            onPumpSelected(selectedStation, viewBinding.edtPumpNumber.getText())
        }

        viewBinding.tvAddress.setOnClickListener {
            viewBinding.tvAddress.context.openNavigation(
                selectedStation.latLng.latitude,
                selectedStation.latLng.longitude,
                selectedStation.address
            )
        }

        // Because the watcher is registered above, prefilling "00" here also enables Continue.
        if (BuildConfig.IDE_RUN) {
            viewBinding.edtPumpNumber.binding.edtInput.setText("00")
        }
    }

    fun updateState(station: ShellStationData) {
        selectedStation = station
        viewBinding.tvAddress.text = station.address
        viewBinding.tvStation.text = station.name
    }

}
