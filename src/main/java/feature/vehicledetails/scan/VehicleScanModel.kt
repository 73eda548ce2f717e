/*
 * Maps a vehicle's details to a BLE scan mode and streams that mode's signal levels to a callback
 * while the lifecycle owner is resumed.
 */
package feature.vehicledetails.scan

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import common.cow.vehicle.IsaVehicleDetailsDto
import core.domain.isHw43
import core.vehicles.VehicleDetailsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import lib.util.BaseViewModel

class VehicleScanModel @Inject constructor(
    internal val bleScan: BleScan,
    internal val details: VehicleDetailsRepository
) : BaseViewModel<Unit>(Unit) {

    fun observe(lifecycleOwner: LifecycleOwner, vin: String, update: (BleSignalLevel) -> Unit) {
        launch {
            // The block restarts on every resume and is cancelled when the owner leaves RESUMED.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                details.flow(vin)
                    .map { scanMode(it) }
                    .distinctUntilChanged()
                    .flatMapLatest { bleScan.observeSignal(it) }
                    .distinctUntilChanged()
                    .collect {
                        update(it)
                    }
            }
        }
    }

    internal fun scanMode(dto: IsaVehicleDetailsDto): BleScanMode {
        val macAddress = dto.macAddress

        // Hardware passing isHw43 but with a null macAddress yields Unsupported.
        return if (dto.hardwareVersion.isHw43() && macAddress != null) {
            BleScanMode.Hw43(dto.vin, macAddress)
        } else {
            BleScanMode.Unsupported
        }
    }
}
