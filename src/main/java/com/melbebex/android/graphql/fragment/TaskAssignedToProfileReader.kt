/*
 * A function object that builds a Task.Profile1 from a reader by handing it straight to
 * Task.Profile1.invoke.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object TaskAssignedToProfileReader : (ResponseReader) -> Task.Profile1 {
  override fun invoke(reader: ResponseReader): Task.Profile1 = Task.Profile1.invoke(reader)
}
