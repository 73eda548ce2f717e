/*
 * Serializes a task type id and its list of override inputs into GraphQL input fields through an
 * Apollo InputFieldMarshaller.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UpdateTaskTypeOverridesInput(val taskTypeId: String, val overrides: List<UpdateTaskTypeOverrideInputType?>) :
        InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString("taskTypeId", taskTypeId)
        // Null entries are not skipped: each one is passed to writeObject as a null marshaller.
        writer.writeList("overrides") { listItemWriter ->
            overrides.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
        }
    }
}
