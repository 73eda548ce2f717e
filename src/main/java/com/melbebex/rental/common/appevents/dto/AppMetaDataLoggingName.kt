/*
 * Compile-time logging keys for AppMetaData fields, each built as appMeta plus the property name,
 * e.g. appMeta.platformVersion.
 */
package com.melbebex.rental.common.appevents.dto

class AppMetaDataLoggingName {
    companion object {
        private const val BASE = "appMeta"
        const val PLATFORM = "$BASE.platform"
        const val PLATFORM_VERSION = "$BASE.platformVersion"
        const val APP_LANGUAGE = "$BASE.appLanguage"
        const val APP_VERSION = "$BASE.appVersion"
        const val DEVICE = "$BASE.device"
        const val ERROR_CODE = "$BASE.errorCode"
        /**
         * The key ends in errorMsg to match the property, giving appMeta.errorMsg.
         */
        const val ERROR_MESSAGE = "$BASE.errorMsg"
    }
}
