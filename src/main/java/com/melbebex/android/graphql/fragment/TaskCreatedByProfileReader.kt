/*
 * A function object that builds a Task.Profile by handing the reader directly to
 * Task.Profile.invoke.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object TaskCreatedByProfileReader : (ResponseReader) -> Task.Profile {
  override fun invoke(reader: ResponseReader): Task.Profile = Task.Profile.invoke(reader)
}
