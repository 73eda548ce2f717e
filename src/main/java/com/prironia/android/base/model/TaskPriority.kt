/*
 * Three task priority levels, each paired with its lowercase string form.
 */
package com.prironia.android.base.model

enum class TaskPriority(val priority: String) {
    CRITICAL("critical"),
    HIGH("high"),
    NORMAL("normal");

    companion object {
        /**
         * Lowercases the input before matching, so "HIGH" yields HIGH; null or unrecognised text
         * yields null.
         */
        fun fromString(value: String?): TaskPriority? = when (value?.lowercase()) {
            CRITICAL.priority -> CRITICAL
            HIGH.priority -> HIGH
            NORMAL.priority -> NORMAL
            else -> null
        }
    }
}
