/*
 * Invokes the callback once per element in iteration order, including null elements.
 */
package common.cow

internal suspend fun Collection<Any?>.notifyEach(call: (Any?) -> Unit) {
    forEach { call(it) }
}
