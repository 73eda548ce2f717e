/*
 * Reads one QualityCheckForm list element: readObject opens the item as a nested object,
 * TaskQualityCheckFormReader builds it, and the result type allows null.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.melbebex.android.graphql.TaskDetailsQuery.QualityCheckForm

internal object TaskQualityCheckFormListItemReader : Function1<ListItemReader, QualityCheckForm?> {
  override fun invoke(reader: ListItemReader): QualityCheckForm? {
    return reader.readObject<QualityCheckForm> { reader ->
      TaskQualityCheckFormReader.invoke(reader)
    }
  }
}
