/*
 * A function object that builds a Task.AssignedTo by passing the reader unchanged to
 * Task.AssignedTo.invoke.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object TaskAssignedToReader : (ResponseReader) -> Task.AssignedTo {
  override fun invoke(reader: ResponseReader): Task.AssignedTo = Task.AssignedTo.invoke(reader)
}
