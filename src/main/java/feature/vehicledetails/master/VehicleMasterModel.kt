/*
 * Holds the vehicle detail screen's state in one flow and fills it in from background jobs that
 * watch that same flow. Calling showByVin sets the VIN. That change drives the vehicle, details
 * and rental jobs, and their results are written back with update. The details result then feeds
 * the build series and distance jobs. flashLights reads the state gathered so far and publishes a
 * lights request.
 */
package feature.vehicledetails.master

import common.location.UserLocation
import common.rental.RentalState
import common.vehicle.FindBuildSeries
import common.vehicle.FindVehicle

import core.vehicles.VehicleDetailsRepository

import feature.base.CowRequest

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

import lib.util.BaseViewModel
import lib.util.DirectDispatch

class VehicleMasterModel @Inject constructor(
    internal val details: VehicleDetailsRepository,
    internal val rentalState: RentalState,
    private val dispatch: DirectDispatch,
    internal val findVehicle: FindVehicle,
    internal val userLocation: UserLocation,
    internal val findBuildSeries: FindBuildSeries
) : BaseViewModel<VehicleMasterData>(VehicleMasterData()) {

    /**
     * Exposes the same flow object that the jobs read and write, so a value set through state
     * reaches all of them.
     */
    val state: MutableStateFlow<VehicleMasterData> = data

    /**
     * All jobs start at construction, and each waits on a non-null value, so nothing is looked up
     * until a VIN is set.
     */
    init {
        updateVehicle()
        updateDetails()
        updateBuildSeries()
        updateRentalState()
        updateDistance()
    }

    // Each job is registered under its own key so a relaunch cancels the previous one.
    private fun updateVehicle() {
        autoCancel(launch {
            // flatMapLatest cancels the lookup still running for the previous emission when a new
            // one arrives.
            data.mapNotNull { it.vin }
                .flatMapLatest { vin ->
                    findVehicle.byVin(vin)
                }
                .collect { vehicle ->
                    update { it.copy(vehicle = vehicle) }
                }
        }, "updateVehicle")
    }

    private fun updateDetails() {
        autoCancel(launch {
            data.mapNotNull { it.vin }
                .flatMapLatest { vin ->
                    details.flow(vin)
                }
                .collect { vehicleDetails ->
                    update { it.copy(details = vehicleDetails) }
                }
        }, "updateDetails")
    }

    private fun updateBuildSeries() {
        autoCancel(launch {
            // distinctUntilChanged is needed because every state update re-emits, including the
            // one this job makes; without it the same series would be looked up again on each
            // change.
            data.mapNotNull { it.details?.buildSeries }
                .distinctUntilChanged()
                .map { findBuildSeries.byIdOrFallback(it) }
                .collect { series ->
                    update { it.copy(buildSeries = series) }
                }
        }, "updateBuildSeries")
    }

    private fun updateRentalState() {
        autoCancel(launch {
            data.mapNotNull { it.vin }
                .flatMapLatest {
                    // The VIN only gates when this stream starts; the rented vehicle query itself
                    // does not take it.
                    rentalState.rentedVehicleOrNull()
                }
                .collect { vehicle ->
                    update { it.copy(rented = vehicle) }
                }
        }, "updateRentalState")
    }

    private fun updateDistance() {
        autoCancel(launch {
            // Chains on the position in the details set by updateDetails, so distance arrives only
            // after that lookup emits. transformLatest drops the location stream of the previous
            // position.
            VehicleGeoNotNullFlow(data)
                .distinctUntilChanged()
                .transformLatest { DistanceFlowTransform(this@VehicleMasterModel)(this, it) }
                .collect(DistanceCollector(this@VehicleMasterModel))
        }, "updateDistance")
    }

    fun showByVin(vin: String) {
        update { it.copy(vin = vin) }
    }

    fun flashLights() {
        // Does nothing until both the VIN and the details' hardware version are present, so a call
        // made before details arrive is dropped.
        val vin = data.value.vin
            ?: return
        val hardwareVersion = data.value.details?.hardwareVersion
            ?: return

        dispatch.publish(
            CowRequest.FlashLights(
                vin,
                hardwareVersion
            )
        )
    }
}
