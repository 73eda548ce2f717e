/*
 * Exposes Task.Booking.invoke as an Apollo ResponseFieldMapper, with run passing the reader in as
 * the receiver.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TaskBookingMapper : ResponseFieldMapper<Task.Booking> {
  override fun map(responseReader: ResponseReader): Task.Booking = responseReader.run {
    Task.Booking.invoke(this)
  }
}
