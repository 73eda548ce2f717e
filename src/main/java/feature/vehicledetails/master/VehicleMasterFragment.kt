/*
 * Shows one vehicle's master data for the VIN passed in its arguments. On view creation it embeds
 * the toolbox and open-tasks child fragments once. It then subscribes to two view models: the scan
 * model drives the Bluetooth signal icon, and the master model's state is passed to update, which
 * redraws the whole screen. The binding exists only between onCreateView and onDestroyView, and
 * both observers skip callbacks while it is null.
 */
package feature.vehicledetails.master

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import com.prironia.android.designsystem.view.context
import com.prironia.android.designsystem.view.openNavigation
import com.prironia.android.vehicleapi.FuelType
import common.cow.misc.IsaOperationState
import common.ux.DataFormatting
import common.ux.Fragments
import common.ux.Screens
import dagger.hilt.android.AndroidEntryPoint
import feature.base.color
import feature.base.label
import feature.vehicledetails.R
import feature.vehicledetails.databinding.FragmentVehicleMasterDataBinding
import feature.vehicledetails.scan.BleSignalLevel
import feature.vehicledetails.scan.VehicleScanModel
import java.util.Locale
import javax.inject.Inject
import lib.presentation.setGone
import lib.presentation.setShowing
import lib.presentation.setVisible

@AndroidEntryPoint
class VehicleMasterFragment : Hilt_VehicleMasterFragment() {
    private val model: VehicleMasterModel by viewModels()
    private val scanModel: VehicleScanModel by viewModels()

    private var bleSignalLevel: BleSignalLevel? = null
    private var binding: FragmentVehicleMasterDataBinding? = null

    @Inject
    lateinit var dataFormatting: DataFormatting

    @Inject
    lateinit var screens: Screens

    @Inject
    lateinit var fragments: Fragments

    /**
     * Read from arguments on every access, so it stays available after the fragment is recreated;
     * it falls back when no arguments are set.
     */
    private val vin: String
        get() = arguments?.getString("vin") ?: ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVehicleMasterDataBinding.inflate(inflater, container, false)
        val children = childFragmentManager

        // The child fragment manager restores child fragments after recreation, so this tag check
        // stops duplicates being added. Only "toolbox" is checked because both fragments are added
        // in the same transaction.
        if (children.findFragmentByTag("toolbox") == null) {
            // commitNow runs synchronously, so both children are attached before the root view is
            // returned.
            children.beginTransaction()
                .add(R.id.toolboxAndDigitalFuellingContainer, fragments.create(Fragments.Target.Toolbox(vin)), "toolbox")
                .add(R.id.openTasksContainer, fragments.create(Fragments.Target.OpenTasks(vin)), "open_tasks")
                .commitNow()
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy; later callbacks then hit the
        // null guards and return early.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        scanModel.observe(viewLifecycleOwner, vin) {
            val b = binding ?: return@observe
            bleSignalLevel = it

            b.bleSignal.setVisible(it != BleSignalLevel.Unsupported)

            b.bleSignal.setImageResource(
                when (it) {
                    // Resource 0 clears the image; the view is already hidden for this level.
                    BleSignalLevel.Unsupported -> 0
                    BleSignalLevel.Error -> R.drawable.ic_ble_off
                    BleSignalLevel.NoSignal -> R.drawable.ic_ble_no_signal
                    BleSignalLevel.Weak -> R.drawable.ic_ble_weak
                    BleSignalLevel.Medium -> R.drawable.ic_ble_medium
                    BleSignalLevel.Strong -> R.drawable.ic_ble_strong
                }
            )
        }

        val app = vin
        model.showByVin(app)
        // update returns a Glide target, but the method reference ignores it.
        model.observe(viewLifecycleOwner, ::update)
    }

    private fun update(state: VehicleMasterData): ViewTarget<ImageView, Drawable>? {
        val b = binding ?: return null
        b.headlights.isVisible = state.isBlinkable
        // Listeners are replaced on every state, so each click acts on the most recent state.
        b.headlights.setOnClickListener { model.flashLights() }

        b.outOfRentalButtons.isVisible = state.allowStartRental
        b.startRental.setOnClickListener {
            // Nothing is launched when details are still missing.
            state.details?.let {
                screens.launch(
                    Screens.Target.StartRental(
                        Screens.VehicleSpec(it.vin, it.vehicleCode, it.hardwareVersion, it.macAddress)
                    )
                )
            }
        }

        b.fuelType.setGone(state.details?.fuelType.isNullOrBlank() || state.rented == null)
        b.fuelType.text = state.details?.fuelType
        // User is renting the vehicle and has to refuel
        if (state.vin != null) {
            // The pin is shown only if this vehicle is the one being rented, it is not electric,
            // and a fueling pin exists.
            if (state.rented != null && state.vin == state.rented.vin && state.rented.fuelType != FuelType.ELECTRIC.fuelType && !state.rented.fuelingPin.isNullOrBlank()) {
                b.fuelPinContainer.setVisible(true)
            } else {
                b.fuelPinContainer.setGone(true)
            }
        }
        b.fuelPin.text = state.rented?.fuelingPin ?: ""
        b.plateNumber.text = state.details?.plate
        b.vehicleName.text = state.vehicleName
        b.hardwareVersion.text = state.details?.hardwareVersion
        val connected = state.details?.vehicleStatus?.connected == true
        b.connection.setImageResource(if (connected) R.drawable.ic_connection_on else R.drawable.ic_connection_off)

        val level = state.details?.vehicleStatus?.fuellevel
        b.fuelLevel.setShowing(level != null)
        // The text is formatted even for a null level. Only the setShowing call above decides
        // whether the view is visible.
        b.fuelLevel.text = getString(R.string.vehicle_fuel_level, level.toString())

        val battery = state.details?.batteryAbsolute
        b.batteryLevel.setShowing(battery != null)
        b.batteryLevel.text = getString(R.string.vehicle_battery_level, battery.toString())

        b.address.text = state.details?.address
        // Prefers the detailed operation state, then the vehicle's state, and defaults to YELLOW
        // when both are null.
        val operationState = state.details?.operationState ?: state.vehicle?.operationState ?: IsaOperationState.YELLOW
        b.vehicleStateColor.setCircleColorByResId(operationState.color)
        b.serviceStateDescription.text = getString(operationState.label)

        b.distanceToVehicle.isVisible = state.distance != null
        b.distanceToVehicle.text = dataFormatting.formatMeters(state.distance)
        b.addressPseudoButton.isVisible = state.position != null
        b.addressDivider.isVisible = state.position != null
        // The listener is set only while a position exists. A listener set earlier stays attached,
        // but the button is hidden once position becomes null.
        state.position?.let { position ->
            b.addressPseudoButton.setOnClickListener {
                requireContext().openNavigation(
                    position.latitude(),
                    position.longitude(),
                    state.details?.address.toString()
                )
            }
        }

        // Locale.ROOT keeps the uppercase conversion independent of the device language before
        // comparing with the electric fuel type.
        val fuelType = state.details?.fuelType?.uppercase(Locale.ROOT)
        b.electricVehicle.isVisible = fuelType == FuelType.ELECTRIC.fuelType

        val ctx = b.context
        Glide.with(ctx).load(state.vehicleIconUrl).into(b.vehicleIcon)
        // Returns the image target, or null when there is no image URL; in that case the previous
        // image is left in place.
        return state.details?.imageUrl?.let { Glide.with(ctx).load(it).into(b.vehicleImage) }
    }

    companion object {
        /**
         * Lets callers write VehicleMasterFragment(vin). The VIN goes into the arguments bundle,
         * which the system restores when it recreates the fragment.
         */
        operator fun invoke(vin: String): VehicleMasterFragment = VehicleMasterFragment().apply {
            arguments = Bundle().apply { putString("vin", vin) }
        }
    }
}
