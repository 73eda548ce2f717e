/*
 * Writes the arguments for completing a task as a GraphQL input object.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Complete task input.
 */
data class CompleteTaskInput(
        val taskId: String,
        val `comment`: Input<String> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
        // taskId goes through the ID custom scalar rather than being written as a plain string.
        it.writeCustom("taskId", CustomType.ID, taskId)
        // An absent comment is omitted, while a defined null is written explicitly.
        if (comment.defined) {
            it.writeString("comment", comment.value)
        }
    }
}
