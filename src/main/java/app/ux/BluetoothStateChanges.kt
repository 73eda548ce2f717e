/*
 * Builds a Boolean stream of whether Bluetooth is on. The current state is sent at subscription,
 * then EnabledReceiver maps each state broadcast into the same emitter, and disposing the stream
 * unregisters that receiver.
 */
package app.ux

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.IntentFilter

import io.reactivex.rxjava3.core.Observable

import lib.logging.Log
import lib.util.fromIo
import lib.util.registerReceiverCompat

/**
 * An observable that monitors and returns when Bluetooth is enabled or disabled.
 */
object BluetoothStateChanges {

    private val STATE_FILTER = IntentFilter().apply {
        addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
    }

    fun enabled(context: Context): Observable<Boolean> =
            Observable.create<Boolean> { emitter ->
                context.getSystemService(BluetoothManager::class.java)?.adapter?.apply {
                    // apply returns the adapter, so onError is reached only when there is no
                    // manager or no adapter.
                    emitter.onNext(isEnabled)
                } ?: emitter.onError(BluetoothNotSupported)

                val receiver = EnabledReceiver(emitter)
                Log.verbose { "register receiver $receiver" }
                context.registerReceiverCompat(receiver, STATE_FILTER)
                emitter.setCancellable {
                    Log.verbose { "unregisterReceiver $receiver" }
                    context.unregisterReceiver(receiver)
                }
            }.fromIo().distinctUntilChanged()
}
