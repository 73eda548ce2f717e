/*
 * Reads one element of a Value list: readObject opens the item as a nested object and
 * QualityCheckFormValueReader builds it, so the result type allows null.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.melbebex.android.graphql.TaskDetailsQuery.Value

internal object QualityCheckFormValuesItemReader : Function1<ListItemReader, Value?> {
  override fun invoke(reader: ListItemReader): Value? {
    return reader.readObject<Value> { reader ->
      QualityCheckFormValueReader.invoke(reader)
    }
  }
}
