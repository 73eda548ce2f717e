/*
 * Adapts Task.CreatedBy.invoke to Apollo's ResponseFieldMapper, using run so that this inside the
 * block is the supplied reader.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TaskCreatedByMapper : ResponseFieldMapper<Task.CreatedBy> {
  override fun map(responseReader: ResponseReader): Task.CreatedBy = responseReader.run {
    Task.CreatedBy.invoke(this)
  }
}
