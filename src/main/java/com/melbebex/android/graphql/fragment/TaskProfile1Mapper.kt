/*
 * Adapts Task.Profile1.invoke to Apollo's ResponseFieldMapper, with run passing the given reader
 * along as this.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TaskProfile1Mapper : ResponseFieldMapper<Task.Profile1> {
  override fun map(responseReader: ResponseReader): Task.Profile1 = responseReader.run {
    Task.Profile1.invoke(this)
  }
}
