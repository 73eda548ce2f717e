/*
 * Wraps Data.invoke as an Apollo ResponseFieldMapper, so map passes the response reader straight
 * through and returns the built Data.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.TaskDetailsQuery.Data

class DataFieldMapper : ResponseFieldMapper<Data> {
  override fun map(responseReader: ResponseReader): Data {
    return Data.invoke(responseReader)
  }
}
