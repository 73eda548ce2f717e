/*
 * Custom view that shows one VehicleData item together with its optional BuildSeries. It inflates
 * its own layout and gets DataFormatting through Hilt for the distance text. Callers attach a tap
 * handler with setOnVehicleClickListener and call bind for each item. Most widgets are set or
 * reset on every bind, so a reused view does not keep values from an earlier item. Tapping a known
 * address builds a geo intent from the coordinates and starts it; if no app can handle the intent,
 * nothing happens.
 */
package feature.vehiclelist

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.prironia.android.configuration.BuildSeries
import common.ux.DataFormatting
import core.vehicles.VehicleData
import dagger.hilt.android.AndroidEntryPoint
import feature.base.databinding.ViewVehicleBinding
import feature.base.color
import javax.inject.Inject

@SuppressLint("CheckResult")
@AndroidEntryPoint
class VehicleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Hilt_VehicleView(context, attrs, defStyleAttr) {

    @Inject
    internal lateinit var dataFormatting: DataFormatting

    /**
     * Inflated once, at construction, with attachToRoot true, so the layout's children become
     * children of this view.
     */
    private val binding = ViewVehicleBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Listens on the ctnVehicle container rather than on the whole view; a later call replaces the
     * earlier handler.
     */
    fun setOnVehicleClickListener(onVehicleClicked: () -> Unit) {
        binding.ctnVehicle.setOnClickListener {
            onVehicleClicked()
        }
    }

    fun bind(
        it: VehicleData,
        buildSeries: BuildSeries?
    ) {
        actualBind(it, buildSeries)
    }

    private fun actualBind(
        vehicleData: VehicleData,
        buildSeries: BuildSeries?
    ) {
        binding.run {
            tvPlate.text = vehicleData.plate
            // A null isActive counts as inactive, so the label is hidden only when the value is
            // explicitly true.
            tvInactive.visibility = if (vehicleData.isActive == true) View.GONE else View.VISIBLE

            val latitude = vehicleData.latitude
            val longitude = vehicleData.longitude

            // The address is tappable only when the text and both coordinates are present.
            // Removing the listener and clickability matters for a reused view: otherwise a tap
            // could navigate to the previous item's location.
            if (vehicleData.address.isNullOrEmpty() || latitude == null || longitude == null) {
                tvAddress.setText(R.string.vehicle_address_empty)
                tvAddress.setOnClickListener(null)
                tvAddress.isClickable = false
            } else {
                tvAddress.text = vehicleData.address
                tvAddress.setOnClickListener {
                    openNavigation(tvAddress.context, latitude, longitude, vehicleData.plate)
                }
            }

            Glide.with(root.context)
                .load(buildSeries?.brandIconUrl)
                .into(imgSeries)

            nameSeries.text = buildSeries?.vehicleName

            // Fuel level takes precedence. If both values are set, only the fuel text shows. If
            // neither is set, the field is hidden.
            when {
                vehicleData.fuellevel != null -> {
                    tvFueling.visibility = View.VISIBLE
                    tvFueling.text = context.getString(
                        R.string.vehicle_fuel_level,
                        vehicleData.fuellevel?.toString()
                    )
                }
                vehicleData.batteryPercent != null -> {
                    tvFueling.visibility = View.VISIBLE
                    tvFueling.text = context.getString(
                        R.string.vehicle_battery_percent,
                        vehicleData.batteryPercent?.toString()
                    )
                }
                else -> {
                    tvFueling.visibility = View.GONE
                }
            }
            tvHwType.text = vehicleData.hardwareVersion
            imgConnection.setImageResource(getConnectionImage(vehicleData.isConnected))
            // This is independent of the branch above, so the battery percent and the absolute
            // battery level can show at the same time.
            if(vehicleData.batteryAbsolute != null){
                tvBattery.visibility = View.VISIBLE
                tvBattery.text = context.getString(
                    R.string.vehicle_battery_level,
                    vehicleData.batteryAbsolute?.toString()
                )
            } else {
                tvBattery.visibility = View.GONE
            }
            tvDistance.text = dataFormatting.formatMeters(vehicleData.distance)

            // A null URL and an empty URL are treated alike, and both lead to the placeholder
            // below.
            val vImageUrl = vehicleData.imageUrl.takeIf {
                it?.isNotEmpty() == true
            }
            vImageUrl?.let {
                Glide.with(imgVehicle.context).load(it).into(imgVehicle)
            }
            // Clearing first cancels any pending Glide load for this view, so an earlier item's
            // image cannot replace ic_car when it finishes later.
            if (vImageUrl == null) {
                Glide.with(imgVehicle.context).clear(imgVehicle)
                imgVehicle.setImageResource(R.drawable.ic_car)
            }

            // When the state or its color is null, the background is left as it was, which may be
            // from a previous bind.
            vehicleData.operationState?.color?.let {
                viewStatus.setBackgroundResource(it)
            }
        }
    }

    private fun openNavigation(
        context: Context,
        latitude: Double,
        longitude: Double,
        primaryLabel: String?
    ) {
        val navigateIntent = navigateIntent(latitude, longitude, primaryLabel)
        startActivityIfExists(context, navigateIntent)
    }

    private fun navigateIntent(
        latitude: Double,
        longitude: Double,
        primaryLabel: String?
    ): Intent {
        // For example, 52.5, 13.4 and the plate "B-AB 12" give "geo:52.5,13.4?q=52.5,13.4(B-AB
        // 12)". A null plate is written as "(null)".
        return Intent(
            Intent.ACTION_VIEW,
            Uri.parse(
                "geo:$latitude,$longitude?q=$latitude,$longitude($primaryLabel)"
            )
        )
    }

    private fun startActivityIfExists(context: Context, intent: Intent) {
        // Catching this exception makes a tap with no matching app a no-op instead of a crash.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // no app installed that can handle the intent
        }
    }

    @DrawableRes
    private fun getConnectionImage(connected: Boolean?): Int {
        // A null connection state shows the "off" icon.
        return if (connected == true)
            R.drawable.ic_connection_on
        else
            R.drawable.ic_connection_off
    }
}
