/*
 * Function object that reads the task's Expenses from a ResponseReader by delegating to
 * Expenses.invoke.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.TaskDetailsQuery.Expenses

internal object TaskExpensesReader : Function1<ResponseReader, Expenses> {
  override fun invoke(reader: ResponseReader): Expenses {
    return Expenses.invoke(reader)
  }
}
