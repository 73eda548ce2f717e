/*
 * Tags a value with a timestamp so copies compare by recency.
 */
package common.storage

data class Cached<T : Any>(
    val data: T,
    val timestamp: Long,
) {

    /**
     * Strictly greater; a null other counts as timestamp 0.
     */
    fun isAfter(other: Cached<T>?) = timestamp > (other?.timestamp ?: 0)

}
