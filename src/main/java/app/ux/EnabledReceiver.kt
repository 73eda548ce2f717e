/*
 * Maps adapter state broadcasts onto the emitter it was built with: only STATE_ON yields true, and
 * every other listed state yields false.
 */
package app.ux

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import io.reactivex.rxjava3.core.ObservableEmitter

import lib.logging.Log

/**
 * Converts bluetooth state changes to a boolean indicating if bluetooth is enabled.
 */
internal class EnabledReceiver(private val emitter: ObservableEmitter<Boolean>) : BroadcastReceiver() {

    /**
     * Falls back to -1 when the extra is absent, which matches no branch below, so nothing is
     * emitted.
     */
    private val Intent.state get() = getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                Log.verbose { "${intent.action}: ${intent.state}" }
                when (intent.state) {
                    // Turning on still counts as off until the adapter reports STATE_ON.
                    BluetoothAdapter.STATE_TURNING_ON -> emitter.onNext(false)
                    BluetoothAdapter.STATE_ON         -> emitter.onNext(true)
                    BluetoothAdapter.STATE_TURNING_OFF,
                    BluetoothAdapter.STATE_OFF        -> emitter.onNext(false)
                }
            }
        }
    }
}
