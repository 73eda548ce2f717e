/*
 * Exposes Task.Reloopt.invoke as an Apollo ResponseFieldMapper, passing the reader through run as
 * the receiver.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TaskRelooptMapper : ResponseFieldMapper<Task.Reloopt> {
  override fun map(responseReader: ResponseReader): Task.Reloopt = responseReader.run {
    Task.Reloopt.invoke(this)
  }
}
