/*
 * Wraps a list of translations under the single key name; each TranslationInput writes itself as
 * an object.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class TaskTypeTranslationsInput(
  val name: Input<List<TranslationInput>> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (name.defined) {
        // A defined null list is sent as null rather than left out, and an empty list produces a
        // ListWriter that writes nothing.
        writer.writeList("name", name.value?.let { _item ->
          InputFieldWriter.ListWriter { listItemWriter ->
            _item.forEach { _listItemValue ->
              listItemWriter.writeObject(_listItemValue.marshaller())
            }
          }
        })
      }
    }
  }
}
