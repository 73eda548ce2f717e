/*
 * Reads the fragment package's Task, not TaskDetailsQuery.Task, from a ResponseReader through its
 * invoke.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.fragment.Task

internal object TaskFragmentsTaskReader : Function1<ResponseReader, Task> {
  override fun invoke(reader: ResponseReader): Task {
    return Task.invoke(reader)
  }
}
