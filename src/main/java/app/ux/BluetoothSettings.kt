/*
 * Sends the user to wherever Bluetooth can be turned on or set up. activateBluetoothOrShowSettings
 * chooses a route from the adapter. With no adapter it shows an alert, and with a disabled adapter
 * it asks the system to enable it. With an enabled adapter it tries the Bluetooth settings
 * activity directly, then the generic Bluetooth settings action, then the main settings screen.
 * Each attempt catches its own failure, so the next one still runs.
 */
package app.ux

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Intent
import android.provider.Settings

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog

import lib.logging.Log
import lib.util.autoDismissOnPause
import lib.util.dismissable

object BluetoothSettings {

    /**
     * If Bluetooth is enabled, forwards user to Bluetooth settings.
     * Otherwise popups user a system dialog for enabling Bluetooth.
     */
    fun ComponentActivity.activateBluetoothOrShowSettings() {
        when (val adapter = getSystemService(BluetoothManager::class.java)?.adapter) {
            null -> alertNoBluetooth()
            else -> when {
                // launch yields Unit on success and null on failure, so each elvis moves on to the
                // next intent only when the previous start threw.
                adapter.isEnabled -> (launch(openSettingsIntent()) ?: launch(fallbackSettingsIntent()) ?: openSettings())
                else -> launch(enableBluetoothIntent())
            }
        }
    }

    private fun ComponentActivity.alertNoBluetooth() =
            AlertDialog.Builder(this)
                .setMessage("Your device does not support Bluetooth")
                .show()
                .dismissable()
                .autoDismissOnPause(lifecycle)

    /**
     * Passes request code 0, logs any failure and turns it into null instead of rethrowing.
     */
    private fun ComponentActivity.launch(intent: Intent) =
            runCatching { startActivityForResult(intent, 0) }
                .onFailure { Log.error("failed launching settings intent - falling back to other option - ignored: $it") }
                .getOrNull()

    private fun ComponentActivity.openSettings() {
        runCatching { startActivity(Intent(Settings.ACTION_SETTINGS)) }
            .onFailure { Log.error(it) }
    }

    private fun openSettingsIntent() = Intent(Intent.ACTION_MAIN, null).apply {
        addCategory(Intent.CATEGORY_LAUNCHER)
        val cn = ComponentName("com.android.settings", "com.android.settings.bluetooth.BluetoothSettings")
        component = cn
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }

    private fun fallbackSettingsIntent() = Intent().apply {
        action = Settings.ACTION_BLUETOOTH_SETTINGS
    }

    private fun enableBluetoothIntent() = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
}
