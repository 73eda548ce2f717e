/*
 * Wraps a search text; null, empty or whitespace-only text counts as empty.
 */
package core.vehicles

@JvmInline
value class LocalSearchQuery(val value: String?) {
    val isEmpty get() = value.isNullOrBlank()

    companion object {
        val EMPTY = LocalSearchQuery(null)
    }
}
