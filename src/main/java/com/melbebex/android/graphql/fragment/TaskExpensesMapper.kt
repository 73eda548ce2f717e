/*
 * Exposes Task.Expenses.invoke as an Apollo ResponseFieldMapper, passing the reader through run as
 * the receiver.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TaskExpensesMapper : ResponseFieldMapper<Task.Expenses> {
  override fun map(responseReader: ResponseReader): Task.Expenses = responseReader.run {
    Task.Expenses.invoke(this)
  }
}
