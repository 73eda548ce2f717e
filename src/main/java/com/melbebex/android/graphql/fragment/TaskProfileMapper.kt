/*
 * Wraps Task.Profile.invoke in an Apollo ResponseFieldMapper, with run making the supplied reader
 * the receiver.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TaskProfileMapper : ResponseFieldMapper<Task.Profile> {
  override fun map(responseReader: ResponseReader): Task.Profile = responseReader.run {
    Task.Profile.invoke(this)
  }
}
