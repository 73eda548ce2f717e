/*
 * Writes task metadata as a GraphQL input object, sending origin and the nested reloopt object
 * only when their Input is defined.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class TaskMetaDataInput(
  val origin: Input<String> = Input.absent(),
  val reloopt: Input<ReloOptMetaDataInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (origin.defined) {
        writer.writeString("origin", origin.value)
      }
      if (reloopt.defined) {
        // A defined but null reloopt gives a null marshaller, so the key is written as null.
        writer.writeObject("reloopt", reloopt.value?.marshaller())
      }
    }
  }
}
