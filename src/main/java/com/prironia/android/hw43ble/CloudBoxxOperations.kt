/*
 * Predefined operation names; the executor uses an operation name only in its log lines.
 */
package com.prironia.android.hw43ble

object CloudBoxxOperations {
    val START_STOPOVER = CloudBoxxOperationName("startStopover")
    val END_STOPOVER = CloudBoxxOperationName("endStopover")
    val QUERY_CURRENT_STATE = CloudBoxxOperationName("queryCurrentState")
}
