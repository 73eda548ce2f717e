/*
 * Keeps the latest ISA_STATE_SYNC message and opens the Shell digital fueling screen when that
 * message carries a fueling status. onCreate subscribes to the dispatch and stores every sync in a
 * state flow, and shellState derives the restored fueling state from that flow. A launch needs a
 * rented vehicle, a hardware version and a transaction id that is not blacklisted. It is skipped
 * while the newest activity is already a fueling or station map screen. Until onCreate has run and
 * a sync arrives, the flow holds only a default-constructed sync.
 */
package feature.digitalfueling

import android.app.Activity
import common.cow.digitalfueling.shell.DigitalFuelingRestoredState
import common.di.Component
import common.ux.Screens
import core.cow.S2ISA
import core.cow.S2ISA.ISA_STATE_SYNC
import feature.digitalfueling.shell.ShellFuelingActivity
import feature.digitalfueling.shell.ShellFuelingBlacklist
import feature.digitalfueling.shell.map.GasStationMapActivity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import lib.logging.Log
import lib.util.DirectDispatch
import lib.util.ui.Activities

@Singleton
class IsaStateSyncDigitalFueling @Inject constructor(
    private val dispatch: DirectDispatch,
    private val blacklist: ShellFuelingBlacklist,
    private val activities: Activities,
    private val screens: Screens,
) : Component {

    /**
     * Holds only the most recent sync, so a newer one replaces the older one rather than queuing
     * behind it.
     */
    private val _syncState = MutableStateFlow(S2ISA.ISA_STATE_SYNC())
    /**
     * Each read builds a new mapped chain, and distinctUntilChanged stops equal consecutive
     * fueling states from being emitted twice.
     */
    val shellState: Flow<DigitalFuelingRestoredState?>
        get() = _syncState
            .map { it.getFuelingState() }
            .distinctUntilChanged()

    override fun onCreate() {
        dispatch.subscribe<S2ISA.ISA_STATE_SYNC> {
            val sync = it
            // The sync is stored before any early return, so shellState follows every sync even
            // when no screen opens.
            _syncState.update { sync }

            // Skip auto-launch while the user is already inside the fueling screens
            if (activities.latest().inDigitalFuelingFlow) return@subscribe

            val fuelingState = sync.getFuelingState()
            if (fuelingState == null) {
                Log.debug { "null fueling state" }
            } else {
                val vin = sync.rentedVehicle
                if (vin == null) {
                    Log.error("fueling state without vin")
                    return@subscribe
                }
                val hwVersion = sync.getHwVersion()
                if (hwVersion == null) {
                    Log.error("fueling state without vehicle data")
                    return@subscribe
                }
                if (blacklist.isBlacklisted(fuelingState.transactionId)) {
                    Log.trackedError("Blacklisted digital fueling transaction id rejected")
                    return@subscribe
                }

                // Any sync that passes these checks launches the screen again, unless the user is
                // already inside the fueling flow.
                screens.launch(Screens.Target.DigitalFueling(
                    vin,
                    hwVersion,
                    Screens.Target.DigitalFueling.Type.Shell,
                    fuelingState,
                ))
            }
        }
    }

    /**
     * A null activity is treated as outside the fueling flow.
     */
    private val Activity?.inDigitalFuelingFlow: Boolean
        get() = when (this) {
            is ShellFuelingActivity,
            is GasStationMapActivity -> true
            else -> false
        }

    /**
     * Returns null when the sync has no fueling status, and the fuel type may be null on its own.
     */
    internal fun ISA_STATE_SYNC.getFuelingState() = fuelingStatusDto?.let {
        DigitalFuelingRestoredState(
            it.provider,
            it.mppTransactionId,
            it.pumpId,
            it.stationId,
            vehicleCoreData?.fuelType,
        )
    }

    /**
     * Returns null when the sync has no vehicle core data.
     */
    private fun ISA_STATE_SYNC.getHwVersion() = vehicleCoreData?.hardwareVersion

}
