/*
 * Models the Workshop GraphQL fragment and converts it both ways between Kotlin values and Apollo
 * responses. RESPONSE_FIELDS is the shared field list: invoke reads each field from a
 * ResponseReader by index, and marshaller writes them back in the same order from the same
 * entries. Mapper wraps invoke so Apollo can build the object while parsing. FRAGMENT_DEFINITION
 * holds the query text that selects these six fields.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.type.CustomType

data class Workshop(
  val __typename: String = "Workshop",
  val id: String?,
  val name: String?,
  val availability: Boolean?,
  val hours: String?,
  val services: String?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // id is declared with CustomType.ID, so its entry is cast to CustomTypeField to go through
      // the custom-scalar path rather than writeString.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], name)
      writer.writeBoolean(RESPONSE_FIELDS[3], availability)
      writer.writeString(RESPONSE_FIELDS[4], hours)
      writer.writeString(RESPONSE_FIELDS[5], services)
    }
  }

  companion object {
    /**
     * marshaller and invoke both look fields up by these positions, so reordering entries without
     * updating both would pair fields with the wrong values; only __typename is non-optional.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
            ResponseField.forString("name", "name", null, true, null),
            ResponseField.forBoolean("availability", "availability", null, true, null),
            ResponseField.forString("hours", "hours", null, true, null),
            ResponseField.forString("services", "services", null, true, null)
    )

    val FRAGMENT_DEFINITION: String = "fragment workshop on Workshop {\n" +
        "  __typename\n" +
        "  id\n" +
        "  name\n" +
        "  availability\n" +
        "  hours\n" +
        "  services\n" +
        "}"

    operator fun invoke(reader: ResponseReader): Workshop {
      // __typename is declared non-optional, so a missing value throws here instead of falling
      // back to the default "Workshop".
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      return Workshop(
              __typename = __typename,
              id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
              name = reader.readString(RESPONSE_FIELDS[2]),
              availability = reader.readBoolean(RESPONSE_FIELDS[3]),
              hours = reader.readString(RESPONSE_FIELDS[4]),
              services = reader.readString(RESPONSE_FIELDS[5])
      )
    }

    fun Mapper(): ResponseFieldMapper<Workshop> {
      return ResponseFieldMapper { invoke(it) }
    }
  }
}
