/*
 * Holds one GraphQL fragment result, a message plus a fulfilled flag, and converts it to and from
 * Apollo responses. The marshaller and the reader-based invoke both address fields by index into
 * one array, so the array, both functions and the fragment text must change together.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class TaskCompletionCriterionStatus(
    val __typename: String = "TaskCompletionCriterionStatus",
    val message: String,
    val isFulfilled: Boolean
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], message)
            writer.writeBoolean(RESPONSE_FIELDS[2], isFulfilled)
        }
    }

    companion object {
        val FRAGMENT_DEFINITION = """fragment taskCompletionCriterionStatus on TaskCompletionCriterionStatus {
  __typename
  message
  isFulfilled
}"""

        /**
         * The false argument marks each field non-null, which the !! reads below rely on; a
         * missing value throws there.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("message", "message", null, false, null),
            ResponseField.forBoolean("isFulfilled", "isFulfilled", null, false, null)
        )

        /**
         * Reads fields in array order; __typename comes from the response, not from the
         * constructor default.
         */
        operator fun invoke(reader: ResponseReader): TaskCompletionCriterionStatus {
            val __typename = reader.readString(TaskCompletionCriterionStatus.RESPONSE_FIELDS[0])!!
            val message = reader.readString(TaskCompletionCriterionStatus.RESPONSE_FIELDS[1])!!
            val isFulfilled = reader.readBoolean(TaskCompletionCriterionStatus.RESPONSE_FIELDS[2])!!
            return TaskCompletionCriterionStatus(__typename, message, isFulfilled)
        }

        /**
         * Wraps the reader function so Apollo can map responses into this type.
         */
        fun Mapper(): ResponseFieldMapper<TaskCompletionCriterionStatus> {
            return ResponseFieldMapper { invoke(it) }
        }
    }
}
