/*
 * Wraps Task.Metadata.invoke in an Apollo ResponseFieldMapper, with run making the reader the
 * receiver passed on.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TaskMetadataMapper : ResponseFieldMapper<Task.Metadata> {
  override fun map(responseReader: ResponseReader): Task.Metadata = responseReader.run {
    Task.Metadata.invoke(this)
  }
}
