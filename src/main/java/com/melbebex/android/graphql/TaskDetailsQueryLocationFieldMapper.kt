/*
 * Adapts Location to Apollo's ResponseFieldMapper interface; map forwards the response reader to
 * Location.invoke and returns the result unchanged.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.TaskDetailsQuery.Location

class LocationFieldMapper : ResponseFieldMapper<Location> {
  override fun map(responseReader: ResponseReader): Location {
    return Location.invoke(responseReader)
  }
}
