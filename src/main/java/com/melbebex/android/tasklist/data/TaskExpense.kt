/*
 * Holds one task expense as an amount with its currency string.
 */
package com.melbebex.android.tasklist.data

data class TaskExpense(
    val amount: Double,
    val currency: String,
)
