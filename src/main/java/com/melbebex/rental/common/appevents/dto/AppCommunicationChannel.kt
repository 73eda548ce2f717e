/*
 * Two channels for app communication: HTTP or Bluetooth Low Energy.
 */
package com.melbebex.rental.common.appevents.dto

enum class AppCommunicationChannel {
    HTTP, BLE
}
