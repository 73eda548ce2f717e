/*
 * Inline wrapper for an operation label that prints as its bare string.
 */
package com.prironia.android.hw43ble

@JvmInline
value class CloudBoxxOperationName(val value: String) {
    override fun toString() = value
}
