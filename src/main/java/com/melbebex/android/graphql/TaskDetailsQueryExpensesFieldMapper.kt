/*
 * Adapts Expenses to Apollo's ResponseFieldMapper interface; map forwards the reader to
 * Expenses.invoke and adds no logic of its own.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.TaskDetailsQuery.Expenses

class ExpensesFieldMapper : ResponseFieldMapper<Expenses> {
  override fun map(responseReader: ResponseReader): Expenses {
    return Expenses.invoke(responseReader)
  }
}
