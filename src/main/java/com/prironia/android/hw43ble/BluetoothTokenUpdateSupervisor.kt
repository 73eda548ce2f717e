/*
 * Keeps the Bluetooth token repository in step with rental events that arrive through CxDispatch.
 * After onCreate, four coroutines on one main-dispatcher scope each collect their own event
 * stream. Token updates and EVA starts store a token. Sync responses pass their token list to
 * overrideTokens. An EVA end removes that VIN's EVA token. An error-free rental end removes the
 * service-drive and vehicle-config tokens for the VIN rented at that moment.
 */
package com.prironia.android.hw43ble

import com.prironia.android.hw43ble.data.BluetoothTokenUsage
import com.prironia.android.rentalapi.CurrentRentedVehicle
import common.cow.error.CowAppErrorDto
import common.cow.rental.BluetoothTokenDto
import common.di.Component
import common.di.Cx
import feature.base.CowResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import lib.util.CxDispatch

@Singleton
class BluetoothTokenUpdateSupervisor @Inject constructor(
    private val bluetoothTokensRepository: BluetoothTokensRepository,
    private val rentedVehicle: CurrentRentedVehicle,
    private val dispatch: CxDispatch,
) : Component {

    /**
     * Nothing in this class cancels this scope, so its collectors run for as long as the singleton
     * lives.
     */
    private val collectionScope = CoroutineScope(Cx.main)

    override fun onCreate() {
        observeEndRental()
        observeOverrideTokens()
        observeEvacEnded()
        observeUpdates()
    }

    private fun observeEndRental() {
        collectionScope.launch {
            rentedVehicle.rentedVehicleFlow
                // detect vehicle selection changes
                .distinctUntilChanged { old, new ->
                    old?.vin == new?.vin
                }
                .map { it?.vin }
                .transformLatest { vinOrNull ->
                    if (vinOrNull != null) {
                        // transformLatest cancels the inner collection whenever the VIN changes.
                        // If VIN A is replaced by B, a later successful end-rental removes only
                        // B's tokens.
                        emitAll(
                            onEndRentalResult()
                                // filter for no errors
                                .filter { it.isEmpty() }
                                .map { vinOrNull }
                        )
                    } else {
                        // With no rented vehicle, end-rental results are ignored until a VIN
                        // appears again.
                        emitAll(flow {})
                    }
                }.collect { vin ->
                    setOf(
                        BluetoothTokenUsage.SERVICE_DRIVE,
                        BluetoothTokenUsage.VEHICLE_CONFIG
                    ).forEach { usage ->
                        bluetoothTokensRepository.removeToken(vin, usage)
                    }
                }
        }
    }

    private fun observeOverrideTokens() {
        collectionScope.launch {
            dispatch.flow<CowResponse.SyncBluetoothTokens> { }
                .map { sync -> sync.tokens }
                .collect { overridingTokens ->
                    bluetoothTokensRepository.overrideTokens(overridingTokens)
                }
        }
    }

    private fun observeEvacEnded() {
        collectionScope.launch {
            dispatch.flow<CowResponse.EndEvaSuccess> { }
                .map { it.vin }
                .collect { vin ->
                    bluetoothTokensRepository.removeToken(vin, BluetoothTokenUsage.EVA)
                }
        }
    }

    private fun observeUpdates() {
        collectionScope.launch {
            updateTokensFlow().collect {
                bluetoothTokensRepository.putToken(it)
            }
        }
    }

    /**
     * An empty error list means the rental ended successfully, and observeEndRental clears tokens
     * only in that case.
     */
    internal fun onEndRentalResult(): Flow<List<CowAppErrorDto>> = dispatch.flow<CowResponse.EndRentalResult> { }
        .map { it.errors }

    /**
     * Both events carry a token to store, and merge passes them on in arrival order.
     */
    private fun updateTokensFlow(): Flow<BluetoothTokenDto> {
        return merge(
            dispatch.flow<CowResponse.UpdateBluetoothToken> { }.map { it.token },
            dispatch.flow<CowResponse.StartEvaSuccess> { }.map { it.token }
        )

    }

}
