/*
 * Adds an Accept-Language header with the device's default language code to every request.
 */
package common.network

import java.util.Locale

import lib.logging.Log

import okhttp3.Interceptor
import okhttp3.Response

internal class UserLocaleInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The locale is read again for each request, so a language change applies from the next
        // call.
        Log.verbose("Sending user locale request via \"Accept-Language\" header %s", Locale.getDefault().language)
        return chain.proceed(
            chain.request().newBuilder()
                .addHeader("Accept-Language", Locale.getDefault().language)
                .build()
        )
    }
}
