/*
 * Exposes Task.invoke as an Apollo ResponseFieldMapper for the whole Task fragment, with the
 * reader as run's receiver.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TaskMapper : ResponseFieldMapper<Task> {
  override fun map(responseReader: ResponseReader): Task = responseReader.run {
    Task.invoke(this)
  }
}
