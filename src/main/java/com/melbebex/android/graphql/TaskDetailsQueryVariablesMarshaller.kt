/*
 * Writes the variables of a TaskDetailsQuery into an Apollo input writer when the request is
 * built.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.melbebex.android.graphql.type.CustomType

class TaskDetailsQueryVariablesMarshaller(
    private val query: TaskDetailsQuery
) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        // The query's taskId goes out under the variable name taskId as the custom ID scalar, not
        // as a plain string.
        writer.writeCustom("taskId", CustomType.ID, query.taskId)
    }
}
