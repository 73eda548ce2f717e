/*
 * Keeps every key's value in one map inside a MutableStateFlow. Each set replaces the whole map,
 * and every flow maps the new map back to its own key.
 */
package common.data

import common.data.PersistentBlackboard.Key
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import lib.util.Dismissable

/** A blackboard kept in memory, for tests of the code that reads and writes one. */
class MemoryBlackboard : PersistentBlackboard {
    private val values = MutableStateFlow<Map<Key<*>, Any?>>(emptyMap())

    @Suppress("UNCHECKED_CAST")
    override fun <T> flow(key: Key<T>): Flow<T?> = values.map { it[key] as T? }.distinctUntilChanged()

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Key<T>): T? = values.value[key] as T?

    override fun contains(vararg key: Key<*>): Boolean = key.all { values.value[it] != null }

    /**
     * Setting null keeps the key in the map with a null value.
     */
    override fun <T> set(key: Key<T>, value: T?) = values.update { it + (key to value) }

    override fun <T> subscribe(key: Key<T>, onChange: (T) -> Unit): Dismissable =
        throw UnsupportedOperationException()
}
