/*
 * How the pairing device was supplied: QR code, typed text or Bluetooth scan.
 */
package feature.cardreader.presentation

enum class InputType {
    QR_CODE,
    TEXT,
    BLE_SCAN
}
