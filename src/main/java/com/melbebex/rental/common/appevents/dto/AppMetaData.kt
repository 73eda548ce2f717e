/*
 * Mutable app and device details; the four required strings default to empty, while error and
 * language fields default to null.
 */
package com.melbebex.rental.common.appevents.dto

data class AppMetaData(
    var platform: String = "",
    var platformVersion: String = "",
    var appVersion: String = "",
    var device: String = "",
    var errorCode: String? = null,
    var errorMsg: String? = null,
    var appLanguage: String? = null
)
