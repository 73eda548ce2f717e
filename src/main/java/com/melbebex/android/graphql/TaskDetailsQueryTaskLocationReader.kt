/*
 * Function object that reads a Location from a ResponseReader by delegating to Location.invoke.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.TaskDetailsQuery.Location

internal object TaskLocationReader : Function1<ResponseReader, Location> {
  override fun invoke(reader: ResponseReader): Location {
    return Location.invoke(reader)
  }
}
