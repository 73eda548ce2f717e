/*
 * Exposes Task.invoke as a reusable function object that takes a ResponseReader and returns the
 * query's Task.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.TaskDetailsQuery.Task

internal object DataTaskReader : Function1<ResponseReader, Task> {
  override fun invoke(reader: ResponseReader): Task {
    return Task.invoke(reader)
  }
}
