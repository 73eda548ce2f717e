/*
 * Bundles optional action inputs into one GraphQL input object; marshaller writes each defined
 * nested input by delegating to that input's own marshaller and skips the rest. Nothing here
 * limits how many actions are set at once.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ActionInput(
  val sendEmail: Input<SendEmailActionInput> = Input.absent(),
  val setBlue: Input<SetBlueActionInput> = Input.absent(),
  val createDeleteTask: Input<CreateDeleteTaskActionInput> = Input.absent(),
  val createIssue: Input<CreateIssueActionInput> = Input.absent(),
  val deleteIssue: Input<DeleteIssueActionInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
      if (sendEmail.defined) {
        // A field that is defined but holds null passes null to writeObject, which writes an
        // explicit null, whereas an absent field is omitted.
        writer.writeObject("sendEmail", sendEmail.value?.marshaller())
      }
      if (setBlue.defined) {
        writer.writeObject("setBlue", setBlue.value?.marshaller())
      }
      if (createDeleteTask.defined) {
        writer.writeObject("createDeleteTask", createDeleteTask.value?.marshaller())
      }
      if (createIssue.defined) {
        writer.writeObject("createIssue", createIssue.value?.marshaller())
      }
      if (deleteIssue.defined) {
        writer.writeObject("deleteIssue", deleteIssue.value?.marshaller())
      }
    }
  }
}
