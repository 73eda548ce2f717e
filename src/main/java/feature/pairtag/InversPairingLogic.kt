/*
 * Wraps pairing of a vehicle's box and its key, fuel and parking tags as suspend calls, each with
 * a fixed time limit. Each call either sends a request through the shared DirectDispatch or opens
 * a CloudBoxxSdk for a single operation, which use closes again when the block ends. A timeout
 * becomes null or a FAILED result, so callers do not wait past the limit. Reading a tag needs a
 * fixed order on one SDK instance: connect, reset the key card information, send READ_TAG, then
 * read.
 */
package feature.pairtag

import android.app.Application

import com.prironia.android.configuration.VehicleConfig
import com.prironia.android.hw43ble.BluetoothTokensRepository
import com.prironia.android.hw43ble.data.BluetoothTokenUsage

import common.cloudboxxsdk.CloudBoxx
import common.cloudboxxsdk.CloudBoxxSdk
import common.cloudboxxsdk.ConnectionData
import common.cloudboxxsdk.cbcommunication.CbCommand
import common.cow.misc.IsaKeyCardHolderDto
import common.cow.misc.TagType
import common.di.Cx
import common.rental.RentalState
import common.ux.PersistentSettings

import feature.base.CowRequest
import feature.base.CowResponse
import feature.base.PairTagResult
import feature.base.SetVehicleAttributesResult

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

import lib.util.DirectDispatch

/**
 * Singleton, so every caller shares one dispatch, token repository and settings store.
 */
@Singleton
class InversPairingLogic @Inject internal constructor(
    internal val rentalState: RentalState,
    private val dispatch: DirectDispatch,
    private val application: Application,
    private val tokens: BluetoothTokensRepository,
    private val settings: PersistentSettings,
) {

    fun requestDetailsUpdate(
        vin: String,
        hwVersion: String,
    ) {
        // Publishes and returns at once without waiting for any reply; refresh is the call that
        // waits.
        dispatch.publish(CowRequest.RequestVehicleDetails(vin, hwVersion))
    }

    /**
     * Either a 20 s timeout or a null reply from awaitVehicleAttributes yields FAILED, so the
     * result is never null.
     */
    suspend fun unpairCloudBoxx(vin: String): SetVehicleAttributesResult = withTimeoutOrNull(20_000L) {
        awaitVehicleAttributes(dispatch, vin)
    }?.result ?: SetVehicleAttributesResult.FAILED

    /**
     * Yields null when collection runs past 10 s; use still closes the SDK, because the timeout
     * cancels the block by throwing.
     */
    suspend fun collectCloudBoxxes(collect:(List<CloudBoxx>)->Unit) = withTimeoutOrNull(10_000L) {
        CloudBoxxSdk(application).use {
            it.collectCloudBoxxes(collect)
        }
    }

    suspend fun pair(
        cloudBoxx: CloudBoxx,
        config: VehicleConfig?,
    ) = withTimeoutOrNull(20_000L) {
        // On timeout this overload returns a whole VehicleAttributes(FAILED) response, unlike
        // unpairCloudBoxx, which returns only the result.
        awaitVehicleAttributes(dispatch, this@InversPairingLogic, cloudBoxx, config)
    } ?: CowResponse.VehicleAttributes(SetVehicleAttributesResult.FAILED)

    /**
     * Null once 5 s pass without the scan block returning.
     */
    suspend fun scanFor(qnr: String) = withTimeoutOrNull(5_000L) {
        CloudBoxxSdk(application).use { it.scanForBlock(qnr) }
    }

    /**
     * Has no overall limit; only the final read is bounded, and it returns null after 3 s. The
     * token is acquired for VEHICLE_CONFIG usage, and the connection is opened with keyCardPairing
     * set.
     */
    suspend fun readTagUid(vin: String, qnr: String, mac: String): String? =
        CloudBoxxSdk(application).use { api ->
            tokens.acquire(vin, BluetoothTokenUsage.VEHICLE_CONFIG).let { access ->
                api.connect(ConnectionData(
                    token = access.token,
                    sessionKey = access.sessionKey,
                    qnr,
                    mac,
                    keyCardPairing = true
                ))
                // Quick pairing skips the waits between the box commands
                if (!settings.get(PersistentSettings.Toggle.InversQuickPair)) {
                    delay(500)
                }
                api.resetKeyCardInformation()
                api.sendCommand(CbCommand.READ_TAG)
                if (!settings.get(PersistentSettings.Toggle.InversQuickPair)) {
                    // With quick pairing off, the two waits add 1.5 s before the read starts.
                    delay(1000)
                }
                withTimeoutOrNull(3_000L) {
                    readTagUidBlock(api)
                }
            }
        }

    suspend fun pair(
        tagType: TagType,
        hwVersion: String,
        tagUuid: String,
    ) = withTimeoutOrNull(10_000L) {
        // Either a null reply or the 10 s timeout maps to PairTagResult.FAILED.
        awaitUpdatePairTag(dispatch, tagType, hwVersion, tagUuid)
    }?.result ?: PairTagResult.FAILED

    /**
     * Null on timeout; otherwise whatever refreshVehicleDetails returns.
     */
    suspend fun refresh(vin: String, hwVersion: String) = withTimeoutOrNull(10_000L) {
        refreshVehicleDetails(dispatch, vin, hwVersion)
    }

    suspend fun unpair(
        tagType: TagType,
        hwVersion: String,
    ): IsaKeyCardHolderDto? = withTimeoutOrNull(10_000L) {
        // Everything upstream of flowOn runs on Cx.main; first keeps waiting, inside the 10 s
        // limit, for the first holder that no longer carries a uid for tagType, and a timeout
        // returns null.
        callbackFlow { unpairStatusFlow(dispatch, tagType, hwVersion) }
            .flowOn(Cx.main)
            .let(::IsaKeyCardHolderFlow)
            .first { UnpairHasTagFilter(this@InversPairingLogic, tagType)(it) }
    }

    /**
     * True only when the tag's uid is present and not blank; for example, FUELCARD with a
     * fuelingCard whose tagUid is " ", or with fuelingCard null, gives false.
     */
    internal fun IsaKeyCardHolderDto.has(tagType: TagType) = (when (tagType) {
        TagType.FUELCARD -> fuelingCard?.tagUid
        TagType.KEY -> key?.tagUid
        TagType.PARKINGCARD -> parkingCard?.tagUid
    }).isNullOrBlank().not()

}
