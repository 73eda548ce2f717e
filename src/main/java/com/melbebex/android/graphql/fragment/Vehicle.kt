/*
 * Maps one vehicle object from a GraphQL response into typed Kotlin values and writes it back out,
 * with a nested type for each sub-selection. Reading starts at the companion invoke(reader), which
 * pulls fields by position from a private RESPONSE_FIELDS array and calls each nested type's own
 * invoke for sub-objects. marshaller() walks the same array indices in the same order to write the
 * values back. Each class keeps its own RESPONSE_FIELDS, so the property order, the array order
 * and the FRAGMENT_DEFINITION text must agree, and a field added in one place has to be added in
 * all of them. Task entries hand their fields to the separate Task fragment type.
 */
package com.melbebex.android.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.melbebex.android.graphql.type.CustomType

/**
 * Only __typename and vin are non-null, and invoke reads them with !!, so a response without them
 * fails with a NullPointerException while the object is built. Every other property may be null.
 * The __typename default applies only to instances built by hand, because invoke always passes the
 * value it read.
 */
data class Vehicle(
  val __typename: String = "Vehicle",
  val id: String?,
  val vin: kotlin.String,
  val distance: Double?,
  val plate: String?,
  val assignment: Assignment?,
  val installationMode: Boolean?,
  val fuelLevel: Int?,
  val connected: Boolean?,
  val status: String?,
  val fullAddress: String?,
  val currentTasks: CurrentTasks?,
  val imageUrl: String?,
  val hardwareVersion: String?,
  val batteryVoltage: Double?,
  val buildSeries: String?,
  val geoLocation: GeoLocation?,
  val lastUsageBefore: String?,
  val assignedBy: AssignedBy?,
  val nextBooking: NextBooking?,
  val equipment: Equipment?,
  val chargingCablePlugged: Boolean?
) : GraphqlFragment {
  /**
   * Each property is written under the ResponseField at the same index that invoke reads it from.
   * A nested object passes its own marshaller, or null when the property is null.
   */
  override fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Here id is declared as a plain nullable string, while vin uses the CustomType.ID custom
      // scalar.
      writer.writeString(RESPONSE_FIELDS[1], id)
      // The cast is needed because RESPONSE_FIELDS is typed as plain ResponseField. It only holds
      // because index 2 is built with forCustomType, so reordering the array would break it at
      // runtime.
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, vin)
      // distance is written under a field descriptor that carries the longitude and latitude
      // variable arguments.
      writer.writeDouble(RESPONSE_FIELDS[3], distance)
      writer.writeString(RESPONSE_FIELDS[4], plate)
      writer.writeObject(RESPONSE_FIELDS[5], assignment?.marshaller())
      writer.writeBoolean(RESPONSE_FIELDS[6], installationMode)
      writer.writeInt(RESPONSE_FIELDS[7], fuelLevel)
      writer.writeBoolean(RESPONSE_FIELDS[8], connected)
      writer.writeString(RESPONSE_FIELDS[9], status)
      writer.writeString(RESPONSE_FIELDS[10], fullAddress)
      writer.writeObject(RESPONSE_FIELDS[11], currentTasks?.marshaller())
      writer.writeString(RESPONSE_FIELDS[12], imageUrl)
      writer.writeString(RESPONSE_FIELDS[13], hardwareVersion)
      writer.writeDouble(RESPONSE_FIELDS[14], batteryVoltage)
      writer.writeString(RESPONSE_FIELDS[15], buildSeries)
      writer.writeObject(RESPONSE_FIELDS[16], geoLocation?.marshaller())
      writer.writeString(RESPONSE_FIELDS[17], lastUsageBefore)
      writer.writeObject(RESPONSE_FIELDS[18], assignedBy?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[19], nextBooking?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[20], equipment?.marshaller())
      writer.writeBoolean(RESPONSE_FIELDS[21], chargingCablePlugged)
    }
  }

  /**
   * Wraps the optional task list: the list itself and each entry in it may be null.
   */
  data class CurrentTasks(
    val __typename: String = "CurrentTasks",
    val tasks: List<Task?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Each element is passed on in turn, and a null entry is passed as a null marshaller
        // rather than skipped.
        writer.writeList(RESPONSE_FIELDS[1], tasks) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      }
    }

    companion object {
      /**
       * Inside CurrentTasks, an unqualified RESPONSE_FIELDS resolves to this companion's array
       * rather than to Vehicle's. Index 0 here is therefore __typename and index 1 is tasks.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forList("tasks", "tasks", null, true, null))
      operator fun invoke(reader: ResponseReader): CurrentTasks {
        // Each list item is read as an object and parsed through Task's invoke.
        return CurrentTasks(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          tasks = reader.readList<Task>(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject<Task> { reader ->
              Task(reader)
            }
          }
        )
      }

      /**
       * Adapts invoke to the ResponseFieldMapper interface, for callers that take a mapper instead
       * of a function. The other Mapper functions in this file do the same for their own types.
       */
      fun Mapper(): ResponseFieldMapper<CurrentTasks> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * A task entry holds its __typename plus the fields of the separate Task fragment, and both are
   * read from the same response object.
   */
  data class Task(
    val __typename: String = "Task",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment's fields go into the same writer right after __typename, so they end up in
        // one object instead of a nested one.
        fragments.marshaller().marshal(writer)
      }
    }

    /**
     * The type is fully qualified because inside Vehicle the simple name Task resolves to this
     * nested class, not to the Task fragment in the same package.
     */
    data class Fragments(
      val task: com.melbebex.android.graphql.fragment.Task
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(task.marshaller())
        }
      }

      companion object {
        /**
         * The single entry is a fragment descriptor keyed on __typename, and readFragment uses it
         * to read the nested fragment.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))
        operator fun invoke(reader: ResponseReader): Fragments {
          // Because of the !!, a null fragment result throws, so every task item must yield a Task
          // fragment.
          return Fragments(
            task = reader.readFragment<com.melbebex.android.graphql.fragment.Task>(RESPONSE_FIELDS[0]) { reader ->
              com.melbebex.android.graphql.fragment.Task(reader)
            }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))
      operator fun invoke(reader: ResponseReader): Task {
        // Fragments.invoke gets the same reader that read __typename, not a child reader, because
        // the fragment's fields sit on the task object itself.
        return Task(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<Task> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * The user the vehicle is assigned to. Unlike AssignedBy, it also carries a required id of the
   * CustomType.ID scalar.
   */
  data class Assignment(
    val __typename: String = "User",
    val id: kotlin.String,
    val isAssignable: Boolean?,
    val isCurrentUser: Boolean?,
    @Deprecated(message = "use User properties")
    val profile: Profile?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeBoolean(RESPONSE_FIELDS[2], isAssignable)
        writer.writeBoolean(RESPONSE_FIELDS[3], isCurrentUser)
        // profile is still read and written despite the deprecation. The annotation only raises
        // warnings where Kotlin code uses the property.
        writer.writeObject(RESPONSE_FIELDS[4], profile?.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null), ResponseField.forBoolean("isAssignable", "isAssignable", null, true, null), ResponseField.forBoolean("isCurrentUser", "isCurrentUser", null, true, null), ResponseField.forObject("profile", "profile", null, true, null))
      operator fun invoke(reader: ResponseReader): Assignment {
        // id is read with !!, so an assignment without an id fails during reading, while the
        // booleans and profile just stay null when absent.
        return Assignment(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readCustomType<kotlin.String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          isAssignable = reader.readBoolean(RESPONSE_FIELDS[2]),
          isCurrentUser = reader.readBoolean(RESPONSE_FIELDS[3]),
          profile = reader.readObject<Profile>(RESPONSE_FIELDS[4]) { reader ->
            Profile(reader)
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<Assignment> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Profile and Profile1 have the same fields but are distinct types, so a value of one cannot be
   * used where the other is expected without copying.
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
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("fullName", "fullName", null, true, null))
      operator fun invoke(reader: ResponseReader): Profile {
        return Profile(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fullName = reader.readString(RESPONSE_FIELDS[1])
        )
      }

      fun Mapper(): ResponseFieldMapper<Profile> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * The same selection as Assignment without id, so every field except __typename is nullable.
   */
  data class AssignedBy(
    val __typename: String = "User",
    val isAssignable: Boolean?,
    val isCurrentUser: Boolean?,
    @Deprecated(message = "use User properties")
    val profile: Profile1?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeBoolean(RESPONSE_FIELDS[1], isAssignable)
        writer.writeBoolean(RESPONSE_FIELDS[2], isCurrentUser)
        writer.writeObject(RESPONSE_FIELDS[3], profile?.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forBoolean("isAssignable", "isAssignable", null, true, null), ResponseField.forBoolean("isCurrentUser", "isCurrentUser", null, true, null), ResponseField.forObject("profile", "profile", null, true, null))
      operator fun invoke(reader: ResponseReader): AssignedBy {
        return AssignedBy(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          isAssignable = reader.readBoolean(RESPONSE_FIELDS[1]),
          isCurrentUser = reader.readBoolean(RESPONSE_FIELDS[2]),
          profile = reader.readObject<Profile1>(RESPONSE_FIELDS[3]) { reader ->
            Profile1(reader)
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<AssignedBy> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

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
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("fullName", "fullName", null, true, null))
      operator fun invoke(reader: ResponseReader): Profile1 {
        return Profile1(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fullName = reader.readString(RESPONSE_FIELDS[1])
        )
      }

      fun Mapper(): ResponseFieldMapper<Profile1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * coordinates is non-null both as a list and in each element, and that is enforced while
   * reading.
   */
  data class GeoLocation(
    val __typename: String = "Point",
    val coordinates: List<Double>
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeList(RESPONSE_FIELDS[1], coordinates) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeDouble(value) } }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forList("coordinates", "coordinates", null, false, null))
      operator fun invoke(reader: ResponseReader): GeoLocation {
        // readList!! throws if the list is absent, and map { it!! } throws on any null element.
        // For a response list [1.5, 2.5], the result is a List<Double> holding 1.5 and 2.5.
        return GeoLocation(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          coordinates = reader.readList<Double>(RESPONSE_FIELDS[1]) { it.readDouble() }!!.map { it!! }
        )
      }

      fun Mapper(): ResponseFieldMapper<GeoLocation> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * bookedForDate is kept as the raw string from the response; nothing here parses it as a date.
   */
  data class NextBooking(
    val __typename: String = "Booking",
    val bookedForDate: String?,
    val isServiceBooking: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], bookedForDate)
        writer.writeBoolean(RESPONSE_FIELDS[2], isServiceBooking)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("bookedForDate", "bookedForDate", null, true, null), ResponseField.forBoolean("isServiceBooking", "isServiceBooking", null, true, null))
      operator fun invoke(reader: ResponseReader): NextBooking {
        return NextBooking(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          bookedForDate = reader.readString(RESPONSE_FIELDS[1]),
          isServiceBooking = reader.readBoolean(RESPONSE_FIELDS[2])
        )
      }

      fun Mapper(): ResponseFieldMapper<NextBooking> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class Equipment(
    val __typename: String = "VehicleEquipment",
    val trackingDevice: String?,
    val devices: List<String>?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], trackingDevice)
        writer.writeList(RESPONSE_FIELDS[2], devices) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeString(value)
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("trackingDevice", "trackingDevice", null, true, null), ResponseField.forList("devices", "devices", null, true, null))
      operator fun invoke(reader: ResponseReader): Equipment {
        // devices stays null when the list is absent, but a null entry inside a present list
        // throws at it!!.
        return Equipment(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          trackingDevice = reader.readString(RESPONSE_FIELDS[1]),
          devices = reader.readList<String>(RESPONSE_FIELDS[2]) { it.readString() }?.map { it!! }
        )
      }

      fun Mapper(): ResponseFieldMapper<Equipment> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    /**
     * The GraphQL text of this fragment. ${'$'} puts a literal dollar sign into the raw string, so
     * the text contains the $longitude and $latitude variable references. trimMargin strips each
     * line's leading whitespace up to and including the |, so "      |  plate" becomes "  plate".
     * Its selections must match the fields that RESPONSE_FIELDS and the nested classes read.
     */
    val FRAGMENT_DEFINITION: String = """fragment vehicle on Vehicle {
      |  __typename
      |  id
      |  vin
      |  distance(position: {longitude: ${'$'}longitude, latitude: ${'$'}latitude})
      |  plate
      |  assignment {
      |    __typename
      |    id
      |    isAssignable
      |    isCurrentUser
      |    profile {
      |      __typename
      |      fullName
      |    }
      |  }
      |  installationMode
      |  fuelLevel
      |  connected
      |  status
      |  fullAddress
      |  currentTasks {
      |    __typename
      |    tasks {
      |      __typename
      |      ...task
      |    }
      |  }
      |  imageUrl
      |  hardwareVersion
      |  batteryVoltage
      |  buildSeries
      |  geoLocation {
      |    __typename
      |    coordinates
      |  }
      |  lastUsageBefore
      |  assignedBy {
      |    __typename
      |    isAssignable
      |    isCurrentUser
      |    profile {
      |      __typename
      |      fullName
      |    }
      |  }
      |  nextBooking {
      |    __typename
      |    bookedForDate
      |    isServiceBooking
      |  }
      |  equipment {
      |    __typename
      |    trackingDevice
      |    devices
      |  }
      |  chargingCablePlugged
      |}""".trimMargin()

    /**
     * The order must match the constructor order that invoke and marshaller use: indices 0 through
     * 21 run from __typename to chargingCablePlugged. The distance entry's argument map marks
     * longitude and latitude as variables by name, matching distance(position: ...) in
     * FRAGMENT_DEFINITION, so their values come from the operation's variables and not from
     * literals.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("id", "id", null, true, null), ResponseField.forCustomType("vin", "vin", null, false, CustomType.ID, null),
        ResponseField.forDouble("distance", "distance", mapOf(
      "position" to mapOf(
        "longitude" to mapOf(
          "kind" to "Variable",
          "variableName" to "longitude"
        ),
        "latitude" to mapOf(
          "kind" to "Variable",
          "variableName" to "latitude"
        )
      )
    ),
        true,
        null
    ), ResponseField.forString("plate", "plate", null, true, null), ResponseField.forObject("assignment", "assignment", null, true, null), ResponseField.forBoolean("installationMode", "installationMode", null, true, null),
        ResponseField.forInt("fuelLevel", "fuelLevel", null, true, null), ResponseField.forBoolean("connected", "connected", null, true, null), ResponseField.forString("status", "status", null, true, null), ResponseField.forString("fullAddress", "fullAddress", null, true, null),
        ResponseField.forObject("currentTasks", "currentTasks", null, true, null), ResponseField.forString("imageUrl", "imageUrl", null, true, null), ResponseField.forString("hardwareVersion", "hardwareVersion", null, true, null), ResponseField.forDouble("batteryVoltage", "batteryVoltage", null, true, null),
        ResponseField.forString("buildSeries", "buildSeries", null, true, null), ResponseField.forObject("geoLocation", "geoLocation", null, true, null), ResponseField.forString("lastUsageBefore", "lastUsageBefore", null, true, null), ResponseField.forObject("assignedBy", "assignedBy", null, true, null),
        ResponseField.forObject("nextBooking", "nextBooking", null, true, null), ResponseField.forObject("equipment", "equipment", null, true, null), ResponseField.forBoolean("chargingCablePlugged", "chargingCablePlugged", null, true, null))

    /**
     * Reads all 22 fields in array order and builds each nested object through that type's invoke.
     * readObject runs its lambda only for a present object, so an absent sub-object leaves its
     * property null rather than failing, unlike __typename and vin.
     */
    operator fun invoke(reader: ResponseReader): Vehicle {
      return Vehicle(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readString(RESPONSE_FIELDS[1]),
        vin = reader.readCustomType<kotlin.String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
        distance = reader.readDouble(RESPONSE_FIELDS[3]),
        plate = reader.readString(RESPONSE_FIELDS[4]),
        assignment = reader.readObject<Assignment>(RESPONSE_FIELDS[5]) { reader ->
          Assignment(reader)
        },
        installationMode = reader.readBoolean(RESPONSE_FIELDS[6]),
        fuelLevel = reader.readInt(RESPONSE_FIELDS[7]),
        connected = reader.readBoolean(RESPONSE_FIELDS[8]),
        status = reader.readString(RESPONSE_FIELDS[9]),
        fullAddress = reader.readString(RESPONSE_FIELDS[10]),
        currentTasks = reader.readObject<CurrentTasks>(RESPONSE_FIELDS[11]) { reader ->
          CurrentTasks(reader)
        },
        imageUrl = reader.readString(RESPONSE_FIELDS[12]),
        hardwareVersion = reader.readString(RESPONSE_FIELDS[13]),
        batteryVoltage = reader.readDouble(RESPONSE_FIELDS[14]),
        buildSeries = reader.readString(RESPONSE_FIELDS[15]),
        geoLocation = reader.readObject<GeoLocation>(RESPONSE_FIELDS[16]) { reader ->
          GeoLocation(reader)
        },
        lastUsageBefore = reader.readString(RESPONSE_FIELDS[17]),
        assignedBy = reader.readObject<AssignedBy>(RESPONSE_FIELDS[18]) { reader ->
          AssignedBy(reader)
        },
        nextBooking = reader.readObject<NextBooking>(RESPONSE_FIELDS[19]) { reader ->
          NextBooking(reader)
        },
        equipment = reader.readObject<Equipment>(RESPONSE_FIELDS[20]) { reader ->
          Equipment(reader)
        },
        chargingCablePlugged = reader.readBoolean(RESPONSE_FIELDS[21])
      )
    }

    /**
     * The entry point for Apollo code that maps a response object into a Vehicle; it delegates to
     * invoke above.
     */
    fun Mapper(): ResponseFieldMapper<Vehicle> = ResponseFieldMapper.invoke { invoke(it) }
  }
}
