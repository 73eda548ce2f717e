/*
 * Wraps Task.Category.invoke in an Apollo ResponseFieldMapper, so mapper-based callers get the
 * same result as direct invocation.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TaskCategoryMapper : ResponseFieldMapper<Task.Category> {
  override fun map(responseReader: ResponseReader): Task.Category = responseReader.run {
    Task.Category.invoke(this)
  }
}
