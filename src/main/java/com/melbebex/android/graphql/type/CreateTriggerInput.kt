/*
 * Defines the GraphQL input for creating a trigger and serializes it through Apollo's
 * InputFieldMarshaller. Non-Input fields are written every time. Each field wrapped in Input is
 * written only when defined, so the default Input.absent() leaves the key out entirely, while a
 * defined Input holding null sends an explicit null. Nested list entries and sortBy are written by
 * calling their own marshallers.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class CreateTriggerInput(
    val name: String,
    val description: String,
    val source: String,
    val expression: String,
    val isProtected: Boolean,
    val active: Boolean,
    val timeBasedActive: Input<List<BooleanTimelineEntryInput>?> = Input.absent(),
    val raisePriorityExpression: Input<String?> = Input.absent(),
    val locationId: String,
    val type: String,
    val actions: List<ActionInput>,
    val capacity: Input<Int?> = Input.absent(),
    val timeBasedCapacity: Input<List<IntegerTimelineEntryInput>?> = Input.absent(),
    val sortBy: Input<SortByTriggerInput?> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller { writer ->
            writer.writeString("name", name)
            writer.writeString("description", description)
            writer.writeString("source", source)
            writer.writeString("expression", expression)
            writer.writeBoolean("isProtected", isProtected)
            writer.writeBoolean("active", active)
            if (timeBasedActive.defined) {
                // A defined but null list maps through ?.let to a null ListWriter, so the key is
                // written with a null value. Null entries inside a list pass a null marshaller to
                // writeObject.
                writer.writeList("timeBasedActive", timeBasedActive.value?.let { list ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        list.forEach { listItem ->
                            listItemWriter.writeObject(listItem?.marshaller()) } } })
            }
            if (raisePriorityExpression.defined) {
                writer.writeString("raisePriorityExpression", raisePriorityExpression.value)
            }
            writer.writeString("locationId", locationId)
            writer.writeString("type", type)
            // The actions field is required and never null, so this key is always written, as an
            // empty list when actions is empty.
            writer.writeList("actions") { listItemWriter ->
                    actions.forEach { listItem ->
                        listItemWriter.writeObject(listItem.marshaller()) } }
            if (capacity.defined) {
                writer.writeInt("capacity", capacity.value)
            }
            if (timeBasedCapacity.defined) {
                writer.writeList("timeBasedCapacity", timeBasedCapacity.value?.let { list ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        list.forEach { listItem ->
                            listItemWriter.writeObject(listItem?.marshaller()) } } })
            }
            if (sortBy.defined) {
                // A defined null sortBy writes the key with a null object.
                writer.writeObject("sortBy", sortBy.value?.marshaller())
            }
        }
    }
}
