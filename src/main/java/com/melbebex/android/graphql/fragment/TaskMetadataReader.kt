/*
 * A function-typed object that reads a Task.Metadata by delegating to Task.Metadata.invoke.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object TaskMetadataReader : (ResponseReader) -> Task.Metadata {
  override fun invoke(reader: ResponseReader): Task.Metadata = Task.Metadata.invoke(reader)
}
