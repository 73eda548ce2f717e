/*
 * A function-typed object that reads a Task.TaskType by delegating to Task.TaskType.invoke.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object TaskTaskTypeReader : (ResponseReader) -> Task.TaskType {
  override fun invoke(reader: ResponseReader): Task.TaskType = Task.TaskType.invoke(reader)
}
