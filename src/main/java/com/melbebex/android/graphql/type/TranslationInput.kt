/*
 * Supplies a language code and its translated text as a GraphQL input object, writing both as
 * required string fields.
 */
package com.melbebex.android.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class TranslationInput(
  val languageCode: String,
  val translation: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString("languageCode", languageCode)
    writer.writeString("translation", translation)
  }
}
