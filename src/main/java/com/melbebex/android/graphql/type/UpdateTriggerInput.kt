/*
 * Serializes a trigger update into GraphQL input fields through an Apollo InputFieldMarshaller.
 * Required constructor values are always written, while each Input-wrapped optional is written
 * only when defined. An absent field is omitted from the output, and a field defined with a null
 * value is handed to the writer as null. Nested timeline entries, actions and sortBy are written
 * through their own marshallers.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class UpdateTriggerInput(val id: String, val name: String, val description: String,
                              val source: String, val expression: String,
                              val isProtected: Boolean, val active: Boolean,
                              val timeBasedActive: Input<List<BooleanTimelineEntryInput>> = Input.absent(),
                              val raisePriorityExpression: Input<String> = Input.absent(),
                              val actions: List<ActionInput>, val capacity: Input<Int> = Input.absent(),
                              val timeBasedCapacity: Input<List<IntegerTimelineEntryInput>> = Input.absent(),
                              val sortBy: Input<SortByTriggerInput> = Input.absent()) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeCustom("id", CustomType.ID, id)
        writer.writeString("name", name)
        writer.writeString("description", description)
        writer.writeString("source", source)
        writer.writeString("expression", expression)
        writer.writeBoolean("isProtected", isProtected)
        writer.writeBoolean("active", active)
        // A defined but null list turns into a null ListWriter for writeList, while an absent list
        // writes no key at all.
        if (timeBasedActive.defined) writer.writeList("timeBasedActive",
                timeBasedActive.value?.let { value ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        value.forEach { entry -> listItemWriter.writeObject(entry.marshaller()) }
                    }
                })
        if (raisePriorityExpression.defined) writer.writeString("raisePriorityExpression",
                raisePriorityExpression.value)
        // actions has no Input wrapper, so this key is always written, and an empty list gives an
        // empty list.
        writer.writeList("actions") { listItemWriter ->
            actions.forEach { action -> listItemWriter.writeObject(action.marshaller()) }
        }
        if (capacity.defined) writer.writeInt("capacity", capacity.value)
        if (timeBasedCapacity.defined) writer.writeList("timeBasedCapacity",
                timeBasedCapacity.value?.let { value ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        value.forEach { entry -> listItemWriter.writeObject(entry.marshaller()) }
                    }
                })
        // When sortBy is defined as null, a null marshaller is passed instead of a nested object.
        if (sortBy.defined) writer.writeObject("sortBy", sortBy.value?.marshaller())
    }
}
