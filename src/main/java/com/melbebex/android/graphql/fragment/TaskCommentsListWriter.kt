/*
 * Writes each comment as an object through its marshaller. A null list writes no items, and a null
 * element passes a null marshaller.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object TaskCommentsListWriter : Function2<List<Task.Comment?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<Task.Comment?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    value?.forEach {
      listItemWriter.writeObject(it?.marshaller())
    }
  }
}
