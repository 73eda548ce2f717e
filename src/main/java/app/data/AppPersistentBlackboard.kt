/*
 * Stores typed keys in shared preferences: Boolean, Long and String values go in directly, and any
 * other type is written as Gson JSON text. Each key is stored under the simple name of its class.
 * subscribe hands over the current value at once on the main thread, then calls back whenever
 * preferences report a change to that name. flow wraps subscribe in a callback flow that dismisses
 * the listener when collection ends.
 */
package app.data

import android.content.Context

import com.google.gson.Gson

import common.data.PersistentBlackboard
import common.data.PersistentBlackboard.Key
import common.di.Cx

import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import lib.logging.Log
import lib.util.Concurrency
import lib.util.Dismissable
import lib.util.Preferences
import lib.util.ellipsized
import lib.util.runSafely

class AppPersistentBlackboard(
    internal val preferences: Preferences,
    private val gson: Gson,
    private val concurrency: Concurrency
) : PersistentBlackboard {
    constructor(context: Context, gson: Gson) : this(
        preferences = Preferences(context.getSharedPreferences(AppPersistentBlackboard::class.simpleName, Context.MODE_PRIVATE)),
        gson = gson,
        concurrency = Concurrency()
    )

    /**
     * Keys whose classes share a simple name map to the same preference entry.
     */
    internal fun getId(key: Key<*>) = key::class.java.simpleName

    /**
     * Reads the stored JSON text and parses it into the requested type.
     */
    internal fun <T> getObject(preferences: Preferences, key: String, type: Class<T>): T? =
        gson.fromJson(preferences.get(key, ""), type)

    private fun <T : Any> setObject(preferences: Preferences, key: String, value: T?) {
        preferences.set(key, gson.toJson(value))
    }

    /**
     * True only when every given key reads non-null; with no keys at all, all() yields true.
     */
    override fun contains(vararg key: Key<*>): Boolean = key.all { get(it) != null }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Key<T>): T? = runSafely<T?> {
        // Dispatches on the key's declared class so the three primitive types use typed preference
        // access and every other type goes through JSON.
        when (key.type) {
            Boolean::class.java -> preferences.get<Boolean>(getId(key))
            Long::class.java -> preferences.get<Long>(getId(key))
            String::class.java -> preferences.get<String>(getId(key))
            else -> getObject(preferences, getId(key), key.type)
        } as T?
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> set(key: Key<T>, value: T?) = when (key.type) {
        // A null Boolean is stored as false, unlike the Long and String branches, which pass null
        // through.
        Boolean::class.java -> preferences.set(getId(key), (value as Boolean?) ?: false)
        Long::class.java -> preferences.set(getId(key), value as Long?)
        String::class.java -> preferences.set(getId(key), value as String?)
        else -> setObject(preferences, getId(key), value as Any?)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> subscribe(key: Key<T>, onChange: (T) -> Unit): Dismissable {
        // Must run on the main thread; flow switches to Cx.main before calling this.
        concurrency.ensureMainThread()

        // initial emit
        val initialValue = get(key) as T
        Log.verbose { "emit ${getId(key)} on start: ${initialValue.toString().ellipsized()}" }
        onChange(initialValue)

        return preferences.attach(object : Preferences.Listener {
            override fun onChanged(changedKey: String, newValue: Any?) {
                if (changedKey == getId(key)) Log.debug { "onChange $changedKey" }
                // The listener sees every preference change, so it filters by id and re-reads
                // through get, which decodes the value the same way as the initial emit.
                if (changedKey == getId(key)) onChange(get(key) as T)
            }
        })
    }

    override fun <T> flow(key: Key<T>): Flow<T?> {
        return callbackFlow {
            val subscription = withContext(Cx.main) {
                // trySend never suspends the callback.
                subscribe(key) { trySend(it) } // Emits to flow
            }
            awaitClose { subscription.dismiss() } // Unsubscribes blackboard
        }
    }
}
