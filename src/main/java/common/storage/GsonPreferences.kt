/*
 * Stores objects in SharedPreferences as JSON strings via Gson and lets callers watch single keys.
 * subscribe registers a change listener filtered by key and returns a Dismissable that unregisters
 * it. flow wraps subscribe in a callbackFlow and dismisses the subscription when the collector
 * closes. Change callbacks receive the raw stored value, not a Gson-decoded object.
 */
package common.storage

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import lib.logging.Log
import lib.util.Dismissable

/**
 * A typed, JSON based [SharedPreferences] access object.
 */
class GsonPreferences(
    private val prefs: SharedPreferences,
    private val gson: Gson,
) {

    /**
     * A missing key yields null; malformed JSON is logged with the type and raw string, then
     * rethrown.
     */
    fun <T : Any> getObject(key: String, type: Class<T>): T? = try {
        val json = prefs.getString(key, null)
        if (json != null) {
            gson.fromJson(json, type)
        } else {
            null
        }
    } catch (e: JsonSyntaxException) {
        Log.error("$type: ${prefs.getString(key, null).toString()}")
        throw e
    }

    fun setObject(key: String, value: Any?) {
        // A null value writes a null string, which the editor treats as removing the key; apply
        // writes in the background.
        val json = if (value != null) gson.toJson(value) else null
        prefs.edit().putString(key, json).apply()
    }

    fun <T> subscribe(
        key: String,
        emitInitialValue: Boolean = true,
        onChange: (T) -> Unit,
    ): Dismissable {
        Log.verbose { "subscribe $key" }
        if (emitInitialValue)
            // Runs synchronously before the listener is registered, so the first callback is the
            // current value.
            emit<T>(onChange, key)
        val listener =
            SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
                if (changedKey == key) {
                    Log.verbose { "onChange $key" }
                }
                if (changedKey == key) {
                    // Reads the whole map via prefs.all on each change; a removed key passes null
                    // cast to T.
                    emit(onChange, key)
                }
            }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        return Dismissable { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    // Passes the raw stored value for the key, unchecked, to the callback
    @Suppress("UNCHECKED_CAST")
    private fun <T> emit(
        onChange: (T) -> Unit,
        key: String,
    ) = onChange(prefs.all[key] as T)

    fun <T> flow(key: String): Flow<T?> = callbackFlow<T?>{
        Log.verbose { "flow $key" }
        // Only later changes are sent; trySend drops a value when the channel buffer is full.
        val subscription = subscribe<T>(key, emitInitialValue = false) { trySend(it) }
        awaitClose { subscription.dismiss() }
    }
}
