/*
 * Builds the email parameters input object: the recipient is required, while cc, bcc, text and
 * subject default to absent and are written only when defined.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class SendEmailActionParametersInput(
    val to: String,
    val cc: Input<String> = Input.absent(),
    val bcc: Input<String> = Input.absent(),
    val text: Input<String> = Input.absent(),
    val subject: Input<String> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString("to", to)
        // Each optional field uses this same check, so an absent one is omitted and a defined null
        // is sent as null.
        if (cc.defined) {
            writer.writeString("cc", cc.value)
        }
        if (bcc.defined) {
            writer.writeString("bcc", bcc.value)
        }
        if (text.defined) {
            writer.writeString("text", text.value)
        }
        if (subject.defined) {
            writer.writeString("subject", subject.value)
        }
    }
}
