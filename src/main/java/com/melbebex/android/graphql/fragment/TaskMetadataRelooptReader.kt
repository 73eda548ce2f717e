/*
 * A function object that builds a Task.Reloopt from a reader by delegating directly to
 * Task.Reloopt.invoke.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object TaskMetadataRelooptReader : (ResponseReader) -> Task.Reloopt {
  override fun invoke(reader: ResponseReader): Task.Reloopt = Task.Reloopt.invoke(reader)
}
