package app.ux

/**
 * Bluetooth unsupported
 */
object BluetoothNotSupported : RuntimeException()
