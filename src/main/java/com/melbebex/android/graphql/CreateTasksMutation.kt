/*
 * Defines an Apollo GraphQL mutation that sends one CreateTasksInput and reads back a nullable
 * list of created tasks, each with a VIN plus the fields of the shared task fragment. Outgoing,
 * the variables object marshals the input and composeRequestBody packs it with the query document.
 * Incoming, every parse overload ends in SimpleOperationResponseParser, which builds Data through
 * responseFieldMapper. Data then reads CreateTask items, and each item reads its Fragments and
 * Task. The marshallers write the same fields back out in the same order as the companion
 * RESPONSE_FIELDS arrays.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.melbebex.android.graphql.fragment.Task
import com.melbebex.android.graphql.type.CreateTasksInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class CreateTasksMutation(
  val input: CreateTasksInput
) : Mutation<CreateTasksMutation.Data, CreateTasksMutation.Data, Operation.Variables> {
  /**
   * Java serialization of this data class skips the anonymous variables object, which reads only
   * the input property.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The "input" key matches the $input variable declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any>().apply {
      put("input", input)
    }

    // Writes the input as a nested object under "input", using the input type's own marshaller for
    // its fields.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      it.writeObject("input", input.marshaller())
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data serves as both the raw and the wrapped result type, so it is passed through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * Every other parse overload funnels into this one. The parser reads the response and builds
   * Data through responseFieldMapper, which calls the Data(reader) factory.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString is first written into a fresh Buffer so that it can be read as a
   * BufferedSource.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The flags are autoPersistQueries = false and withQueryDocument = true, going by the
   * three-argument overload's parameter names, so these bodies carry the full query document.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  data class CreateTask(
    val __typename: String = "Task",
    /**
     * Vehicle Identification Number
     */
    val vin: String?,
    val fragments: Fragments
  ) {
    // Writes the fields in the same order that invoke reads them: __typename, then vin, then the
    // fragment's fields into the same object.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], vin)
      fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("vin", "vin", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): CreateTask {
        // The __typename field is declared non-nullable, so a missing value throws a
        // NullPointerException here.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val vin = reader.readString(RESPONSE_FIELDS[1])
        // Reads from the same reader as vin, so the task fragment's fields come from the same
        // response object.
        val fragments = Fragments(reader)
        return CreateTask(
            __typename = __typename,
            vin = vin,
            fragments = fragments
        )
      }

      /**
       * Wraps invoke for callers that take a ResponseFieldMapper rather than a reader.
       */
      fun Mapper(): ResponseFieldMapper<CreateTask> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val task: Task
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(task.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The fragment is read against the __typename field and built by the Task fragment
          // class. A null result throws at the !! below.
          val task = reader.readFragment<Task>(RESPONSE_FIELDS[0]) {
            Task(it)
          }!!
          return Fragments(task = task)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  data class Data(
    val createTasks: List<CreateTask?>?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // A null list is written as null. Null items inside the list reach writeObject as null.
      it.writeList(RESPONSE_FIELDS[0], this@Data.createTasks) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
      }
    }

    companion object {
      /**
       * The argument map binds the field's input argument to the operation variable named input.
       * The true flag marks the list as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList(
            "createTasks",
            "createTasks",
            mapOf<String, Any>(
              "input" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "input"
              )
            ),
            true,
            null
        )
      )

      operator fun invoke(reader: ResponseReader): Data {
        // Each list entry is read as an object and turned into a CreateTask. The list and its
        // items stay nullable, matching the createTasks type.
        val createTasks = reader.readList<CreateTask>(RESPONSE_FIELDS[0]) { listItemReader ->
          listItemReader.readObject<CreateTask> {
            CreateTask(it)
          }
        }
        return Data(createTasks)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Fixed identifier returned by operationId().
     */
    const val OPERATION_ID: String = "fa9711d68a1ce2fcff632c1a0e204f112b795606af283c30d0bba95132759eb0"

    /**
     * trimMargin strips everything up to each leading "|", and minify then compacts the text.
     * Writing ${'$'} puts a literal $ into the document instead of starting a Kotlin string
     * template. The task fragment is included in the document so that the ...task spread resolves;
     * its field list is what the Task fragment class reads.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
      |mutation createTasks(${'$'}input: CreateTasksInput!) {
      |  createTasks(input: ${'$'}input) {
      |    __typename
      |    vin
      |    ...task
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

    /**
     * Returns "createTasks", the same name given to the mutation in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "createTasks"
    }
  }
}
