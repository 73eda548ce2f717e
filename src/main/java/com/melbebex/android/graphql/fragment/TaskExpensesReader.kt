/*
 * A function-typed object that reads a Task.Expenses by delegating to Task.Expenses.invoke.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object TaskExpensesReader : (ResponseReader) -> Task.Expenses {
  override fun invoke(reader: ResponseReader): Task.Expenses = Task.Expenses.invoke(reader)
}
