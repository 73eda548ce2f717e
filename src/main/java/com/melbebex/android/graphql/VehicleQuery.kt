/*
 * Fetches one vehicle by its vin, together with who it is assigned to, who assigned it and its
 * current tasks, and turns the JSON response into nested immutable data classes. The outer class
 * hands the Apollo runtime the query text, operation id, name and single variable; the runtime
 * builds request bodies through composeRequestBody and reads replies through the parse overloads.
 * Parsing runs top-down from Data.Mapper through each nested type's invoke(reader), and each type
 * reads fields by index from its own RESPONSE_FIELDS array. Each marshaller() walks the same array
 * in the same order to write the tree back out, and Task takes its body from a separate fragment
 * type.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.melbebex.android.graphql.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The vin is the only input, and as a data class two queries with the same vin compare equal; the
 * variables object below reads this instance's vin on every call.
 */
public data class VehicleQuery(
  public val vin: String
) : Query<VehicleQuery.Data, VehicleQuery.Data, Operation.Variables> {
  /**
   * The variables object holds no state of its own: valueMap and marshaller both read vin from the
   * enclosing query each time they run.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
        // Produces a one-entry map keyed "vin", matching the $vin variable declared in
        // QUERY_DOCUMENT; renaming either side alone would leave the server without the variable.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
          this["vin"] = this@VehicleQuery.vin
        }

        // Writes vin as a string input field when the request body is composed; the key must equal
        // the GraphQL variable name.
        override fun marshaller() = InputFieldMarshaller { writer ->
          writer.writeString("vin", this@VehicleQuery.vin)
        }
    }

  /**
   * Returns the fixed companion constant; the request body composer can send it in place of, or
   * beside, the query text when autoPersistQueries is true.
   */
  public override fun operationId(): String = OPERATION_ID

  public override fun queryDocument(): String = QUERY_DOCUMENT

  public override fun name(): OperationName = OPERATION_NAME

  public override fun variables(): Operation.Variables = variables

  /**
   * Data serves as both the raw and the wrapped type, so wrapping is the identity and passes a
   * null through unchanged.
   */
  public override fun wrapData(data: Data?): Data? = data

  /**
   * The parsed response's data object is handed to this mapper, which builds the whole tree
   * starting at Data.
   */
  public override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  /**
   * Every parse overload ends here: the ByteString ones first copy the bytes into an okio Buffer,
   * and the one-argument ones pass ScalarTypeAdapters.DEFAULT.
   */
  public override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  public override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString),
      scalarTypeAdapters)

  public override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  public override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Sends the full query text and no persisted-query hash, using the given adapters for custom
   * scalars such as CustomType.ID.
   */
  public override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  public override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Only overload that lets the caller turn on persisted queries or leave out the query document;
   * the other two fix these as false and true.
   */
  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  public companion object {
    // An opaque identifier for the operation; it is a literal here and is not computed from
    // QUERY_DOCUMENT, so editing the query text leaves it unchanged.
    public const val OPERATION_ID: String =
        "af170325527984d2227d5f712f595a1d16fa3eb619ddd6b26f7385914a9ea449"

    // The ${'$'} escapes produce a literal dollar sign inside the raw string, trimMargin strips
    // the '|' margins, and minify compacts whitespace. Each selected field must line up with a
    // RESPONSE_FIELDS entry in the matching nested class; the fields of the task fragment are read
    // by the fragment Task type, not by this file.
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query vehicle(${'$'}vin: String!) {
      |  vehicle(vin: ${'$'}vin) {
      |    __typename
      |    vin
      |    assignment {
      |      __typename
      |      id
      |      isAssignable
      |      isCurrentUser
      |      profile {
      |        __typename
      |        fullName
      |      }
      |    }
      |    assignedBy {
      |      __typename
      |      isAssignable
      |      isCurrentUser
      |      profile {
      |        __typename
      |        fullName
      |      }
      |    }
      |    currentTasks {
      |      __typename
      |      tasks {
      |        __typename
      |        ...task
      |      }
      |    }
      |  }
      |}
      |fragment task on Task {
      |  __typename
      |  id
      |  vehicleId
      |  createdAt
      |  taskType {
      |    __typename
      |    id
      |    canHaveExpenses
      |    category {
      |      __typename
      |      slug
      |      translation
      |    }
      |    displayName
      |    defaultPriority
      |    requestPhoto
      |    minPhotos
      |    isQualityCheckType
      |    isDamageInspectionType
      |    showWorkshopInfo
      |    estimatedExecutionTime
      |    instruction
      |  }
      |  comments {
      |    __typename
      |    comment
      |    createdAt
      |    createdBy {
      |      __typename
      |      profile {
      |        __typename
      |        fullName
      |      }
      |    }
      |  }
      |  status
      |  assignedTo {
      |    __typename
      |    id
      |    isAssignable
      |    isCurrentUser
      |    profile {
      |      __typename
      |      fullName
      |    }
      |  }
      |  startedAt
      |  photos {
      |    __typename
      |    id
      |    filename
      |  }
      |  metadata {
      |    __typename
      |    reloopt {
      |      __typename
      |      name
      |      zone
      |    }
      |  }
      |  canBeDoneByCurrentUser
      |  booking {
      |    __typename
      |    bookedForDate
      |    bookedUntilDate
      |  }
      |  dueDate
      |  expenses {
      |    __typename
      |    amount
      |    currency
      |  }
      |}
      """.trimMargin()
    )

    // Matches the name "vehicle" given to the operation in QUERY_DOCUMENT.
    public val OPERATION_NAME: OperationName = object : OperationName {
        override fun name(): String = "vehicle"
    }
  }

  /**
   * Root of the result; vehicle is null when the server returns no vehicle for the vin.
   */
  public data class Data(
    public val vehicle: Vehicle?
  ) : Operation.Data {
    /**
     * A null vehicle writes the field as a null object rather than omitting it.
     */
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], vehicle?.marshaller())
    }

    public companion object {
      /**
       * The arguments map marks vin as a Variable named "vin", so its value is taken from the
       * operation's variables rather than written in as a literal; true marks the field optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("vehicle", "vehicle", mapOf<String, Any>(
            "vin" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "vin"
                )
            ), true, null)
      )

      /**
       * readObject runs the lambda only when the field holds an object; otherwise vehicle stays
       * null.
       */
      public operator fun invoke(reader: ResponseReader): Data =
          Data(
        vehicle = reader.readObject<Vehicle>(RESPONSE_FIELDS[0]) { reader ->
          Vehicle(reader)
        }
      )

      /**
       * Wraps invoke so it can be passed wherever a ResponseFieldMapper is expected; each call
       * returns a new mapper.
       */
      public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  /**
   * The __typename default applies only when a Vehicle is built by hand; parsing always takes the
   * value from the response.
   */
  public data class Vehicle(
    public val __typename: String = "Vehicle",
    public val vin: String,
    public val assignment: Assignment?,
    public val assignedBy: AssignedBy?,
    public val currentTasks: CurrentTasks?
  ) {
    /**
     * Writes follow the RESPONSE_FIELDS indexes; the cast on index 1 succeeds because that entry
     * was built with forCustomType.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, vin)
      it.writeObject(RESPONSE_FIELDS[2], assignment?.marshaller())
      it.writeObject(RESPONSE_FIELDS[3], assignedBy?.marshaller())
      it.writeObject(RESPONSE_FIELDS[4], currentTasks?.marshaller())
    }

    public companion object {
      /**
       * This index order is the contract between invoke and marshaller: inserting a field shifts
       * every later index in both. Entries built with false are non-null in the response.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("vin", "vin", null, false, CustomType.ID, null),
        ResponseField.forObject("assignment", "assignment", null, true, null),
        ResponseField.forObject("assignedBy", "assignedBy", null, true, null),
        ResponseField.forObject("currentTasks", "currentTasks", null, true, null)
      )

      /**
       * The required fields use !!, so a response missing __typename or vin throws
       * NullPointerException instead of producing a Vehicle; vin arrives as the ID custom scalar
       * and is read as a String.
       */
      public operator fun invoke(reader: ResponseReader): Vehicle =
          Vehicle(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        vin = reader.readCustomType<kotlin.String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        assignment = reader.readObject<Assignment>(RESPONSE_FIELDS[2]) { reader ->
          Assignment(reader)
        },
        assignedBy = reader.readObject<AssignedBy>(RESPONSE_FIELDS[3]) { reader ->
          AssignedBy(reader)
        },
        currentTasks = reader.readObject<CurrentTasks>(RESPONSE_FIELDS[4]) { reader ->
          CurrentTasks(reader)
        }
      )

      public fun Mapper(): ResponseFieldMapper<Vehicle> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  public data class Assignment(
    public val __typename: String = "User",
    public val id: String,
    public val isAssignable: Boolean?,
    public val isCurrentUser: Boolean?,
    @Deprecated(
      message = "use User properties"
    )
    public val profile: Profile?
  ) {
    /**
     * The Boolean fields are written even when null, so the written object keeps every key.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      it.writeBoolean(RESPONSE_FIELDS[2], isAssignable)
      it.writeBoolean(RESPONSE_FIELDS[3], isCurrentUser)
      it.writeObject(RESPONSE_FIELDS[4], profile?.marshaller())
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forBoolean("isAssignable", "isAssignable", null, true, null),
        ResponseField.forBoolean("isCurrentUser", "isCurrentUser", null, true, null),
        ResponseField.forObject("profile", "profile", null, true, null)
      )

      /**
       * Only __typename and id are forced non-null; a missing isAssignable stays null rather than
       * turning into false.
       */
      public operator fun invoke(reader: ResponseReader): Assignment =
          Assignment(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readCustomType<kotlin.String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        isAssignable = reader.readBoolean(RESPONSE_FIELDS[2]),
        isCurrentUser = reader.readBoolean(RESPONSE_FIELDS[3]),
        profile = reader.readObject<Profile>(RESPONSE_FIELDS[4]) { reader ->
          Profile(reader)
        }
      )

      public fun Mapper(): ResponseFieldMapper<Assignment> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  /**
   * Has the same fields as Profile1 but is a separate type, so a profile from assignment cannot be
   * used as one from assignedBy without copying it.
   */
  public data class Profile(
    public val __typename: String = "UserProfile",
    public val fullName: String?
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], fullName)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("fullName", "fullName", null, true, null)
      )

      public operator fun invoke(reader: ResponseReader): Profile =
          Profile(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fullName = reader.readString(RESPONSE_FIELDS[1])
      )

      public fun Mapper(): ResponseFieldMapper<Profile> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  /**
   * Same shape as Assignment but without id, so every later index here is one lower than in
   * Assignment.
   */
  public data class AssignedBy(
    public val __typename: String = "User",
    public val isAssignable: Boolean?,
    public val isCurrentUser: Boolean?,
    @Deprecated(
      message = "use User properties"
    )
    public val profile: Profile1?
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeBoolean(RESPONSE_FIELDS[1], isAssignable)
      it.writeBoolean(RESPONSE_FIELDS[2], isCurrentUser)
      it.writeObject(RESPONSE_FIELDS[3], profile?.marshaller())
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isAssignable", "isAssignable", null, true, null),
        ResponseField.forBoolean("isCurrentUser", "isCurrentUser", null, true, null),
        ResponseField.forObject("profile", "profile", null, true, null)
      )

      /**
       * Reads indexes 1 to 3, where Assignment reads 2 to 4 for the same fields.
       */
      public operator fun invoke(reader: ResponseReader): AssignedBy =
          AssignedBy(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        isAssignable = reader.readBoolean(RESPONSE_FIELDS[1]),
        isCurrentUser = reader.readBoolean(RESPONSE_FIELDS[2]),
        profile = reader.readObject<Profile1>(RESPONSE_FIELDS[3]) { reader ->
          Profile1(reader)
        }
      )

      public fun Mapper(): ResponseFieldMapper<AssignedBy> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  public data class Profile1(
    public val __typename: String = "UserProfile",
    public val fullName: String?
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], fullName)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("fullName", "fullName", null, true, null)
      )

      public operator fun invoke(reader: ResponseReader): Profile1 =
          Profile1(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fullName = reader.readString(RESPONSE_FIELDS[1])
      )

      public fun Mapper(): ResponseFieldMapper<Profile1> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  /**
   * tasks is null when the response omits the list, and empty when the server sends an empty list.
   */
  public data class CurrentTasks(
    public val __typename: String = "CurrentTasks",
    public val tasks: List<Task>?
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // Each task is written as an object through its own marshaller; for a null list nothing is
      // iterated.
      it.writeList(RESPONSE_FIELDS[1], tasks) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("tasks", "tasks", null, true, null)
      )

      /**
       * readList gives null for an absent list, and map { it!! } then requires every element to be
       * non-null. For example, a list of [task, null] throws on its second element during parsing.
       */
      public operator fun invoke(reader: ResponseReader): CurrentTasks =
          CurrentTasks(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        tasks = reader.readList<Task>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Task> { reader ->
            Task(reader)
          }
        }?.map { it!! }
      )

      public fun Mapper(): ResponseFieldMapper<CurrentTasks> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  /**
   * Holds only the type name and the fragment wrapper; all task fields live in the fragment Task
   * type.
   */
  public data class Task(
    public val __typename: String = "Task",
    public val fragments: Fragments
  ) {
    /**
     * The fragment is marshalled into the same writer after __typename, so its fields appear at
     * the same level as __typename rather than nested under it.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    public data class Fragments(
      public val task: com.melbebex.android.graphql.fragment.Task
    ) {
      /**
       * writeFragment merges the fragment's fields into the current object instead of adding a
       * child field.
       */
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(task.marshaller())
      }

      public companion object {
        /**
         * A fragment entry with no type conditions, so the task fragment is read for every
         * element.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The reader is still positioned on the task object, so the fragment reads its fields from
         * that object. If readFragment returns null, !! throws during parsing.
         */
        public operator fun invoke(reader: ResponseReader): Fragments =
            Fragments(
          task = reader.readFragment<com.melbebex.android.graphql.fragment.Task>(RESPONSE_FIELDS[0]) { reader ->
            com.melbebex.android.graphql.fragment.Task(reader)
          }!!
        )

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          invoke(it)
        }
      }
    }

    public companion object {
      /**
       * Only index 0 is read or written by this class.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is read first, then the same reader goes to Fragments, so both read from one
       * JSON object.
       */
      public operator fun invoke(reader: ResponseReader): Task =
          Task(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments.invoke(reader)
      )

      /**
       * Wraps invoke for use wherever a ResponseFieldMapper for a single task is expected.
       */
      public fun Mapper(): ResponseFieldMapper<Task> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }
}
