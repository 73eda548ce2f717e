/*
 * Adds a User-Agent header to every request that passes through it. The value is built once from
 * the app version, the Android API level and the device maker and model.
 */
package common.network

import android.os.Build

import common.misc.VersionInfo

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor
@Inject constructor(private val versionInfo: VersionInfo) : Interceptor {

    // Built on first use and then reused; the five fields are joined by semicolons in a fixed
    // order.
    private val userAgent by lazy {
        buildString {
            append("ISAbelleApp")
            append(';')
            append("Android")
            append(';')
            append(versionInfo.plainVersionName)
            append(';')
            append(Build.VERSION.SDK_INT)
            append(';')
            append("${Build.MANUFACTURER} ${Build.MODEL}") // e.g., "HUAWEI Honor 6"
        }
    }

    // header() replaces any User-Agent already set on the request instead of adding a second one.
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder()
                .header("User-Agent", userAgent)
                .build()
        )
    }
}
