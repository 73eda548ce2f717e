/*
 * Maps the vehicleAssignmentChange GraphQL fragment on Vehicle to Kotlin data classes and back,
 * using Apollo's response reader and marshaller. Each class keeps a private RESPONSE_FIELDS array.
 * Its companion invoke reads fields in that array's order, and its marshaller writes them back by
 * the same indexes, so both must stay aligned with the array and with FRAGMENT_DEFINITION. The
 * top-level invoke reads the vehicle scalars, then hands nested readers to Assignment and
 * AssignedBy, which in turn hand theirs to Profile and Profile1. Fields declared non-nullable in
 * the arrays are forced with !!, so a missing required value ends the read with an exception.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.type.CustomType

/**
 * Holds one decoded vehicleAssignmentChange result. The __typename default only applies when the
 * class is built by hand, since invoke always passes the value it read. The top-level id is
 * nullable plain text, while vin is required and read as the ID custom type.
 */
data class VehicleAssignmentChange(
  val __typename: String = "Vehicle",
  val id: String?,
  val vin: String,
  val assignment: Assignment?,
  val assignedBy: AssignedBy?
) : GraphqlFragment {
  /**
   * Writes the fields in the same index order as RESPONSE_FIELDS. Nested objects go through their
   * own marshallers, and a null assignment or assignedBy passes null to writeObject.
   */
  override fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      // The cast relies on RESPONSE_FIELDS[2] having been built with forCustomType; if that entry
      // became another field kind, the cast would throw ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, vin)
      writer.writeObject(RESPONSE_FIELDS[3], assignment?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[4], assignedBy?.marshaller())
    }
  }

  /**
   * The user in the vehicle's assignment field, decoded from the nested object. It has the same
   * fields as AssignedBy but is a separate type, with its profile decoded into Profile.
   */
  data class Assignment(
    val __typename: String = "User",
    val id: String,
    val isCurrentUser: Boolean?,
    val isAssignable: Boolean?,
    val lastActivityTime: String?,
    @Deprecated(message = "use User properties")
    val profile: Profile?
  ) {
    /**
     * Mirrors invoke index for index: index 1 is written as the ID custom type, and profile is
     * written through its own marshaller only when it is not null.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeBoolean(RESPONSE_FIELDS[2], isCurrentUser)
        writer.writeBoolean(RESPONSE_FIELDS[3], isAssignable)
        writer.writeString(RESPONSE_FIELDS[4], lastActivityTime)
        writer.writeObject(RESPONSE_FIELDS[5], profile?.marshaller())
      }
    }

    companion object {
      /**
       * Both invoke and marshaller address these entries by index, so inserting a field means
       * shifting every later index in both. The false nullability flag on __typename and id
       * matches the !! used when reading them.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forBoolean("isCurrentUser", "isCurrentUser", null, true, null),
        ResponseField.forBoolean("isAssignable", "isAssignable", null, true, null),
        ResponseField.forString("lastActivityTime", "lastActivityTime", null, true, null),
        ResponseField.forObject("profile", "profile", null, true, null)
      )

      /**
       * Builds an Assignment from a reader on the assignment object. The four optional values are
       * stored as read, but a null __typename or id throws NullPointerException from the !!.
       */
      operator fun invoke(reader: ResponseReader): Assignment {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val isCurrentUser = reader.readBoolean(RESPONSE_FIELDS[2])
        val isAssignable = reader.readBoolean(RESPONSE_FIELDS[3])
        val lastActivityTime = reader.readString(RESPONSE_FIELDS[4])
        // The nested profile is decoded by handing the inner reader to Profile.invoke, which
        // repeats the same index-based pattern one level down.
        val profile = reader.readObject<Profile>(RESPONSE_FIELDS[5]) { reader ->
          Profile.invoke(reader)
        }

        return Assignment(
          __typename = __typename,
          id = id,
          isCurrentUser = isCurrentUser,
          isAssignable = isAssignable,
          lastActivityTime = lastActivityTime,
          profile = profile
        )
      }

      /**
       * Wraps invoke as a ResponseFieldMapper, so code that expects a mapper object can decode an
       * Assignment.
       */
      fun Mapper(): ResponseFieldMapper<Assignment> {
        return ResponseFieldMapper { responseReader -> invoke(responseReader) }
      }
    }
  }

  /**
   * Name data of the assigned user; fullName may be null, but __typename is required when read
   * from a response.
   */
  data class Profile(
    val __typename: String = "UserProfile",
    val fullName: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], fullName)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("fullName", "fullName", null, true, null)
      )

      /**
       * Reads __typename first and forces it non-null, then reads fullName as an optional string,
       * following RESPONSE_FIELDS order.
       */
      operator fun invoke(reader: ResponseReader): Profile {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fullName = reader.readString(RESPONSE_FIELDS[1])

        return Profile(
          __typename = __typename,
          fullName = fullName
        )
      }

      fun Mapper(): ResponseFieldMapper<Profile> {
        return ResponseFieldMapper { responseReader -> invoke(responseReader) }
      }
    }
  }

  /**
   * The user recorded in the assignedBy field. It matches Assignment field for field, except that
   * its profile is decoded into Profile1 instead of Profile.
   */
  data class AssignedBy(
    val __typename: String = "User",
    val id: String,
    val isCurrentUser: Boolean?,
    val isAssignable: Boolean?,
    val lastActivityTime: String?,
    @Deprecated(message = "use User properties")
    val profile: Profile1?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeBoolean(RESPONSE_FIELDS[2], isCurrentUser)
        writer.writeBoolean(RESPONSE_FIELDS[3], isAssignable)
        writer.writeString(RESPONSE_FIELDS[4], lastActivityTime)
        writer.writeObject(RESPONSE_FIELDS[5], profile?.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forBoolean("isCurrentUser", "isCurrentUser", null, true, null),
        ResponseField.forBoolean("isAssignable", "isAssignable", null, true, null),
        ResponseField.forString("lastActivityTime", "lastActivityTime", null, true, null),
        ResponseField.forObject("profile", "profile", null, true, null)
      )

      /**
       * Same reading sequence as Assignment.invoke: required __typename and custom-type id, then
       * the optional flags, activity time and profile.
       */
      operator fun invoke(reader: ResponseReader): AssignedBy {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val isCurrentUser = reader.readBoolean(RESPONSE_FIELDS[2])
        val isAssignable = reader.readBoolean(RESPONSE_FIELDS[3])
        val lastActivityTime = reader.readString(RESPONSE_FIELDS[4])
        val profile = reader.readObject<Profile1>(RESPONSE_FIELDS[5]) { reader ->
          Profile1.invoke(reader)
        }

        return AssignedBy(
          __typename = __typename,
          id = id,
          isCurrentUser = isCurrentUser,
          isAssignable = isAssignable,
          lastActivityTime = lastActivityTime,
          profile = profile
        )
      }

      fun Mapper(): ResponseFieldMapper<AssignedBy> {
        return ResponseFieldMapper { responseReader -> invoke(responseReader) }
      }
    }
  }

  /**
   * Profile data for the assigning user, identical in layout and reading rules to Profile.
   */
  data class Profile1(
    val __typename: String = "UserProfile",
    val fullName: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], fullName)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("fullName", "fullName", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Profile1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fullName = reader.readString(RESPONSE_FIELDS[1])

        return Profile1(
          __typename = __typename,
          fullName = fullName
        )
      }

      fun Mapper(): ResponseFieldMapper<Profile1> {
        return ResponseFieldMapper { responseReader -> invoke(responseReader) }
      }
    }
  }

  companion object {
    /**
     * Index 1 is a nullable plain string, while index 2 is a required ID custom type, so id and
     * vin go through different read and write calls. Indexes 3 and 4 are the nested objects.
     */
    private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, true, null),
      ResponseField.forCustomType("vin", "vin", null, false, CustomType.ID, null),
      ResponseField.forObject("assignment", "assignment", null, true, null),
      ResponseField.forObject("assignedBy", "assignedBy", null, true, null)
    )

    /**
     * GraphQL text of the fragment. Its selections mirror the RESPONSE_FIELDS arrays of this class
     * and its nested classes, so a field added here needs a matching array entry, property, read
     * step and write step.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment vehicleAssignmentChange on Vehicle {\n" +
        "  __typename\n" +
        "  id\n" +
        "  vin\n" +
        "  assignment {\n" +
        "    __typename\n" +
        "    id\n" +
        "    isCurrentUser\n" +
        "    isAssignable\n" +
        "    lastActivityTime\n" +
        "    profile {\n" +
        "      __typename\n" +
        "      fullName\n" +
        "    }\n" +
        "  }\n" +
        "  assignedBy {\n" +
        "    __typename\n" +
        "    id\n" +
        "    isCurrentUser\n" +
        "    isAssignable\n" +
        "    lastActivityTime\n" +
        "    profile {\n" +
        "      __typename\n" +
        "      fullName\n" +
        "    }\n" +
        "  }\n" +
        "}"

    /**
     * Decodes a full fragment. It reads __typename and vin as required and id as optional, then
     * delegates each nested object to its own class's invoke. A missing __typename or vin stops
     * the read with NullPointerException.
     */
    operator fun invoke(reader: ResponseReader): VehicleAssignmentChange {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readString(RESPONSE_FIELDS[1])
      val vin = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
      val assignment = reader.readObject<Assignment>(RESPONSE_FIELDS[3]) { reader ->
        Assignment.invoke(reader)
      }
      val assignedBy = reader.readObject<AssignedBy>(RESPONSE_FIELDS[4]) { reader ->
        AssignedBy.invoke(reader)
      }

      return VehicleAssignmentChange(
        __typename = __typename,
        id = id,
        vin = vin,
        assignment = assignment,
        assignedBy = assignedBy
      )
    }

    /**
     * Mapper form of invoke, for APIs that take a ResponseFieldMapper instead of calling the
     * companion directly.
     */
    fun Mapper(): ResponseFieldMapper<VehicleAssignmentChange> {
      return ResponseFieldMapper { responseReader -> invoke(responseReader) }
    }
  }
}
