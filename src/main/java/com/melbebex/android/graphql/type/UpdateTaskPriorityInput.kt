/*
 * Carries a task id and priority string as GraphQL input; its marshaller writes both fields on
 * every call, the id as a custom ID value.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UpdateTaskPriorityInput(
    val taskId: String,
    val priority: String
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller { writer ->
            writer.writeCustom("taskId", CustomType.ID, taskId)
            writer.writeString("priority", priority)
        }
    }

}
