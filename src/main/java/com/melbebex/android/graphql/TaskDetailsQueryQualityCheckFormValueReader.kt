/*
 * Builds a Value from a ResponseReader through Value.invoke; QualityCheckFormValuesItemReader
 * calls it for each list item.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.TaskDetailsQuery.Value

internal object QualityCheckFormValueReader : Function1<ResponseReader, Value> {
  override fun invoke(reader: ResponseReader): Value {
    return Value.invoke(reader)
  }
}
