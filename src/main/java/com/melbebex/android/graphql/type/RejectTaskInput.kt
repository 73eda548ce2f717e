/*
 * Builds the GraphQL input object for rejecting a task; taskId and reason are always written, and
 * comment is written only when set.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class RejectTaskInput(
    val taskId: String,
    val comment: Input<String> = Input.absent(),
    val reason: String
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeCustom("taskId", CustomType.ID, taskId)
        // An absent comment is left out of the object entirely, while a defined Input holding null
        // is still written.
        if (comment.defined) {
            writer.writeString("comment", comment.value)
        }
        writer.writeString("reason", reason)
    }
}
