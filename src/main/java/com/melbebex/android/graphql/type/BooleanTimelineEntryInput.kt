/*
 * Builds the GraphQL input object for one day's boolean timeline entry, writing the day string and
 * then, optionally, a list whose items are each serialized by that timing entry's own marshaller.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class BooleanTimelineEntryInput(
        val day: String,
        val timings: Input<List<BooleanTimelineEntryTimingInput>> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
        it.writeString("day", day)
        // When timings is absent the field is left out entirely; when it is defined but null,
        // writeList receives null instead of a list writer.
        if (timings.defined) {
            it.writeList("timings", timings.value?.let { it1 ->
                object : InputFieldWriter.ListWriter {
                    override fun write(listItemWriter:InputFieldWriter.ListItemWriter) {
                        it1.forEach { value ->
                            listItemWriter.writeObject(value.marshaller())
                        }
                    }

                }
            })
        }
    }
}
