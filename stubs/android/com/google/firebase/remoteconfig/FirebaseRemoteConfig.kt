// Stand-in for Firebase Remote Config (firebase-config, not on Maven Central), the Google service the
// app reads remote settings from, with only the members the app calls. Its "server" side is the JSON
// object in the class path's assets/firebase-remote-config.json (src/main/assets): a fetch reads it,
// at most once per minimum fetch interval, and activating makes its values win over the defaults.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.gson.JsonParser

class FirebaseRemoteConfigSettings(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = DEFAULT_FETCH_INTERVAL_SECONDS
        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }

    companion object {
        const val DEFAULT_FETCH_INTERVAL_SECONDS = 12 * 60 * 60L
    }
}

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()

val Firebase.remoteConfig: FirebaseRemoteConfig get() = FirebaseRemoteConfig.getInstance()

class FirebaseRemoteConfig private constructor() {
    private var settings = FirebaseRemoteConfigSettings.Builder().build()
    private val active = mutableMapOf<String, String>()
    private var lastFetchMillis: Long? = null

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Completes with true when the fetch brought values that were not active yet. */
    @Synchronized
    fun fetchAndActivate(): Task<Boolean> {
        val now = System.currentTimeMillis()
        val last = lastFetchMillis
        if (last != null && now - last < settings.minimumFetchIntervalInSeconds * 1000) {
            return Tasks.forResult(false)
        }
        val fetched = javaClass.classLoader!!.getResourceAsStream(TEMPLATE)?.reader()?.use { reader ->
            JsonParser.parseReader(reader).asJsonObject.entrySet().associate { (key, value) ->
                key to (if (value.isJsonPrimitive) value.asString else value.toString())
            }
        } ?: return Tasks.forException(IllegalStateException("no remote config template: $TEMPLATE"))
        lastFetchMillis = now
        val changed = fetched != active
        active.clear()
        active.putAll(fetched)
        return Tasks.forResult(changed)
    }

    /** The active value, or "" for a key that has none. */
    @Synchronized
    fun getString(key: String): String = active[key] ?: ""

    companion object {
        private const val TEMPLATE = "assets/firebase-remote-config.json"
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
