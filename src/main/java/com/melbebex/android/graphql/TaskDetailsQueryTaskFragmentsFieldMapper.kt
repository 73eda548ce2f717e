/*
 * Adapts Task.Fragments to Apollo's ResponseFieldMapper interface; map passes the response reader
 * to Fragments.invoke and returns the built Fragments unchanged.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.TaskDetailsQuery.Task.Fragments

class TaskFragmentsFieldMapper : ResponseFieldMapper<Fragments> {
  override fun map(responseReader: ResponseReader): Fragments {
    return Fragments.invoke(responseReader)
  }
}
