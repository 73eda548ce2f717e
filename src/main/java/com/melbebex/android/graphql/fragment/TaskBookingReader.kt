/*
 * A function-typed object that reads a Task.Booking by delegating to Task.Booking.invoke.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object TaskBookingReader : (ResponseReader) -> Task.Booking {
  override fun invoke(reader: ResponseReader): Task.Booking = Task.Booking.invoke(reader)
}
