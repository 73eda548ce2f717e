/*
 * Serializes a required day string plus an optional list of timing entries into a GraphQL input
 * object; each timing supplies its own marshaller, so those objects are nested inside the list.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class IntegerTimelineEntryInput(val day: String, val timings: Input<List<IntegerTimelineEntryTimingInput>> =
    Input.absent()) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString("day", day)
      if (timings.defined) {
        // A defined but null list passes null to writeList instead of a list writer, sending an
        // explicit null; an empty list writes an empty array.
        writer.writeList("timings", timings.value?.let { value -> object : InputFieldWriter.ListWriter {
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            value.forEach { listItemWriter.writeObject(it.marshaller()) }
          }
        } })
      }
    }
  }
}
