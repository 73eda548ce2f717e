/*
 * Serializes one timed boolean interval as a GraphQL input object, with from, to and value always
 * written; BooleanTimelineEntryInput uses it as a list item.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class BooleanTimelineEntryTimingInput(
        val from: String,
        val to: String,
        val value: Boolean
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
        it.writeString("from", from)
        it.writeString("to", to)
        it.writeBoolean("value", value)
    }
}
