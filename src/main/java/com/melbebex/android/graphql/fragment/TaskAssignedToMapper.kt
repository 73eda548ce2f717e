/*
 * Adapts Task.AssignedTo.invoke to Apollo's ResponseFieldMapper interface, with run making the
 * given reader the receiver passed as this.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TaskAssignedToMapper : ResponseFieldMapper<Task.AssignedTo> {
  override fun map(responseReader: ResponseReader): Task.AssignedTo = responseReader.run {
    Task.AssignedTo.invoke(this)
  }
}
