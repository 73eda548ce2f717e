/*
 * Wraps Android SharedPreferences in typed get and set operators plus a set of listeners. Each
 * setter writes through an editor saved with apply(), so the disk write happens asynchronously,
 * and then calls every attached Listener with the key and the value. Passing null to a setter
 * deletes the key, and listeners still receive null. Reads go through the map from getAll(), so
 * the stored type need not be known in advance.
 */
package lib.util

import android.content.SharedPreferences
import java.util.concurrent.CopyOnWriteArraySet
import lib.logging.Log

interface Preferences {
    fun attach(it: Listener): Dismissable
    /**
     * Looks the key up and casts whatever is stored to T; an absent key gives null.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String): T?
    /** Returns the stored value for [key], or [default] when nothing is stored. */
    operator fun <T : Any> get(key: String, default: T): T = get<T>(key) ?: default
    fun remove(key: String)
    operator fun set(key: String, newValue: Boolean?)
    operator fun set(key: String, newValue: Float?)
    operator fun set(key: String, newValue: Int?)
    operator fun set(key: String, newValue: Long?)
    operator fun set(key: String, newValue: String?)

    operator fun contains(key: String): Boolean

    interface Listener {
        fun onChanged(key: String, newValue: Any?)
    }

    companion object {
        operator fun invoke(preferences: SharedPreferences) = object : Preferences {
            // Notification iterates a snapshot, so a listener may attach or dismiss inside
            // onChanged, and adding the same listener twice keeps one entry.
            private val listeners = CopyOnWriteArraySet<Preferences.Listener>()

            override fun attach(it: Preferences.Listener): Dismissable {
                listeners.add(it)
                return Dismissable {
                    listeners.remove(it)
                }
            }

            // The cast is unchecked at runtime, so a type mismatch, such as reading an Int key as
            // String, surfaces only where the caller uses the value.
            @Suppress("UNCHECKED_CAST")
            override fun <T> get(key: String): T? = preferences.all[key] as T?
            override operator fun contains(key: String): Boolean = preferences.contains(key)

            override fun set(key: String, newValue: Boolean?) {
                Log.verbose { "set $key: $newValue" }
                preferences.edit().run {
                    // A null value removes the key; remove() returns the same Editor, so apply()
                    // runs either way.
                    newValue?.let { putBoolean(key, it) } ?: remove(key)
                }.apply()
                listeners.forEach { it.onChanged(key, newValue) }
            }

            override fun set(key: String, newValue: Float?) {
                Log.verbose { "set $key: $newValue" }
                preferences.edit().run {
                    newValue?.let { putFloat(key, it) } ?: remove(key)
                }.apply()
                listeners.forEach { it.onChanged(key, newValue) }
            }

            override fun set(key: String, newValue: Int?) {
                Log.verbose { "set $key: $newValue" }
                preferences.edit().run {
                    newValue?.let { putInt(key, it) } ?: remove(key)
                }.apply()
                listeners.forEach { it.onChanged(key, newValue) }
            }

            override fun set(key: String, newValue: Long?) {
                Log.verbose { "set $key: $newValue" }
                preferences.edit().run {
                    newValue?.let { putLong(key, it) } ?: remove(key)
                }.apply()
                listeners.forEach { it.onChanged(key, newValue) }
            }

            override fun set(key: String, newValue: String?) {
                Log.verbose { "set $key: ${newValue?.ellipsized()}" }
                // SharedPreferences.Editor treats a null string as a removal, matching the other
                // setters.
                preferences.edit().putString(key, newValue).apply()
                listeners.forEach { it.onChanged(key, newValue) }
            }

            override fun remove(key: String) {
                preferences
                    .edit()
                    .remove(key)
                    .apply()
            }
        }
    }
}
