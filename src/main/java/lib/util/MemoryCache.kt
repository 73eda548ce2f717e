/*
 * String-keyed in-memory store whose invoke() builds an instance backed by a ConcurrentHashMap, so
 * several threads can share one instance.
 */
package lib.util

import java.util.concurrent.ConcurrentHashMap

interface MemoryCache {
  companion object {
  operator fun invoke(): MemoryCache = object : MemoryCache {
    private val data = ConcurrentHashMap<String, Any>()
    override fun clear(): Unit = data.clear()
    override fun <T> remove(key: String): T? = data.remove(key) as? T
    // Returns the value that was replaced; a null value fails the cast to Any.
    override fun <T> set(key: String, it: T): T? = data.put(key, it as Any) as? T
    override fun <T> get(key: String): T? = data[key] as? T
    override fun has(key: String): Boolean = data.containsKey(key)
  }
  }

  fun clear()
  operator fun <T> get(key: String): T?
  fun <T> remove(key: String): T?
  infix fun has(key: String): Boolean
  operator fun <T> set(key: String, it: T): T?
}
