// Stand-in for Firebase Remote Config (a Google service that needs a Firebase project and its
// servers): keeps in-app defaults, fetches the parameter template (a JSON object of key -> string
// value) over HTTP from the URL in the system property "firebase.remoteconfig.url" (by default the
// local back end replacement, stubs/backend/RemoteConfig.kt), and makes it active on activate().
// Values are read from the active template, then the defaults, else "".
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

class FirebaseRemoteConfig private constructor() {

    private val defaults = mutableMapOf<String, Any>()
    private var fetched: Map<String, String>? = null
    private var active = emptyMap<String, String>()

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        synchronized(this) { this.defaults.putAll(defaults) }
        return Tasks.forResult(null)
    }

    /** Fetches the template; [minimumFetchIntervalInSeconds] is not used, every call goes to the server. */
    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void> {
        val source = TaskCompletionSource<Void>()
        thread(name = "remote-config-fetch", isDaemon = true) {
            try {
                val connection = URL(System.getProperty(URL_PROPERTY, DEFAULT_URL)).openConnection() as HttpURLConnection
                val template = try {
                    if (connection.responseCode != 200) throw FirebaseRemoteConfigException("fetch failed: HTTP ${connection.responseCode}")
                    connection.inputStream.reader().use { JsonParser.parseReader(it) }.asJsonObject
                } finally {
                    connection.disconnect()
                }
                synchronized(this) { fetched = template.entrySet().associate { it.key to it.value.asString } }
                source.setResult(null)
            } catch (e: Exception) {
                source.setException(e as? FirebaseRemoteConfigException ?: FirebaseRemoteConfigException("fetch failed: $e"))
            }
        }
        return source.task
    }

    /** Makes the last fetched template active; true when there was one to activate. */
    fun activate(): Task<Boolean> = synchronized(this) {
        val template = fetched
        if (template != null) {
            active = template
            fetched = null
        }
        Tasks.forResult(template != null)
    }

    fun getString(key: String): String = synchronized(this) {
        active[key] ?: defaults[key]?.toString() ?: ""
    }

    companion object {
        private const val URL_PROPERTY = "firebase.remoteconfig.url"
        private const val DEFAULT_URL = "http://localhost:8480/remoteconfig/template"
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

class FirebaseRemoteConfigException(message: String) : Exception(message)
