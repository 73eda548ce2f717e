/*
 * Sends a createTaskComment mutation for one task through Apollo and turns the reply into typed
 * objects. The taskId and comment properties feed the variables object, whose keys are read by
 * name by the request body composer and by the argument references in Data's field definitions. On
 * the reply side, parse passes the JSON to SimpleOperationResponseParser, which calls
 * responseFieldMapper to build Data. Data then builds CreateTaskComment, which reads the task
 * fragment through Fragments. The marshaller methods walk the same chain in reverse to write the
 * objects back out.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.melbebex.android.graphql.fragment.Task
import com.melbebex.android.graphql.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class AddTaskCommentMutation(
    val taskId: String,
    val comment: String
) : Mutation<AddTaskCommentMutation.Data, AddTaskCommentMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
      // These keys must equal the $taskId and $comment names in QUERY_DOCUMENT and the
      // variableName entries in Data.RESPONSE_FIELDS, because each side looks the values up by
      // those names.
      override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().also {
        it["taskId"] = taskId
        it["comment"] = comment
  }

      // taskId goes through CustomType.ID, so the ScalarTypeAdapters given to composeRequestBody
      // decide how it is encoded. comment is always written as a plain string.
      override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeCustom("taskId", CustomType.ID, taskId)
        writer.writeString("comment", comment)
  }
  }

  /**
   * Returns the fixed hash constant from the companion. The body composer can send it in place of
   * or alongside the query text.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data serves as both the raw and the wrapped type, so the parsed value is passed through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data


  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this mapper with the root reader, which starts the Data, CreateTaskComment
   * and Fragments read chain.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into a new okio Buffer, so ByteString input takes the same BufferedSource
   * path as stream input.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * With no adapters supplied, ScalarTypeAdapters.DEFAULT handles the ID scalar.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the no-argument one fix autoPersistQueries to false and withQueryDocument to
   * true, so the full minified QUERY_DOCUMENT always goes in the body. Only the three-argument
   * overload lets a caller change those flags.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * createTaskComment is nullable. A null reply field gives Data(null), and the marshaller then
   * writes a null object.
   */
  data class Data(
    val createTaskComment: CreateTaskComment?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], createTaskComment?.marshaller())
    }

    companion object {
      /**
       * The argument map describes one input object whose taskId and comment values refer to
       * operation variables by name. The value is resolved from variables() instead of being fixed
       * here. The trailing true marks the field as nullable, and null means no conditions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("createTaskComment", "createTaskComment", mapOf<String, Any>(
            "input" to mapOf<String, Any>(
          "taskId" to mapOf<String, Any>(
                    "kind" to "Variable",
                    "variableName" to "taskId"
                  ),
          "comment" to mapOf<String, Any>(
                    "kind" to "Variable",
                    "variableName" to "comment"
                  )
                )
              ), true, null)
      )

      /**
       * For a null field readObject does not build a CreateTaskComment, so Data carries null.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val createTaskComment1 = reader.readObject<CreateTaskComment>(RESPONSE_FIELDS[0]) { reader1
            -> CreateTaskComment.invoke(reader1) }
        return Data(createTaskComment1)
      }

      /**
       * Wraps invoke for callers that need a ResponseFieldMapper instead of calling invoke
       * directly.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }
    }
  }

  /**
   * The "Task" default applies only when the object is built in code. Parsing always passes the
   * __typename read from the reply.
   */
  data class CreateTaskComment(
    val __typename: String = "Task",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields are written into the same writer after __typename, which mirrors how
      // they are read back from the same level.
      fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): CreateTaskComment {
        // A missing or null __typename throws NullPointerException here, so no CreateTaskComment
        // is built from such a reply.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, not from a nested object, because the fields
        // selected by ...task sit beside __typename in the reply.
        val fragments = Fragments.invoke(reader)
        return CreateTaskComment(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<CreateTaskComment> = ResponseFieldMapper {
          CreateTaskComment.invoke(it) }
    }

    data class Fragments(
      val task: Task
    ) {
      /**
       * Delegates to Task's own marshaller so the fragment fields are written flat into the parent
       * object.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(task.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // If readFragment yields null, the !! throws instead of returning Fragments without a
          // task.
          val task = reader.readFragment<Task>(RESPONSE_FIELDS[0]) { reader1 -> Task.invoke(reader1)
              }!!
          return Fragments(task)
  }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments.invoke(it) }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "9b7b87ae97d28463e69030862798f82afef378ac0a5b639365969ea2d4659429"

    /**
     * Minified once when the companion loads. The fragment task definition ships in the same
     * document because the ...task spread in the mutation selection refers to it.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation addTaskComment(\$taskId: ID!, \$comment: String!) {\n"
              + "  createTaskComment(input: {taskId: \$taskId, comment: \$comment}) {\n"
              + "    __typename\n"
              + "    ...task\n"
              + "  }\n"
              + "}\n"
              + "fragment task on Task {\n"
              + "  __typename\n"
              + "  id\n"
              + "  vehicleId\n"
              + "  createdAt\n"
              + "  taskType {\n"
              + "    __typename\n"
              + "    id\n"
              + "    canHaveExpenses\n"
              + "    category {\n"
              + "      __typename\n"
              + "      slug\n"
              + "      translation\n"
              + "    }\n"
              + "    displayName\n"
              + "    defaultPriority\n"
              + "    requestPhoto\n"
              + "    minPhotos\n"
              + "    isQualityCheckType\n"
              + "    isDamageInspectionType\n"
              + "    showWorkshopInfo\n"
              + "    estimatedExecutionTime\n"
              + "    instruction\n"
              + "  }\n"
              + "  comments {\n"
              + "    __typename\n"
              + "    comment\n"
              + "    createdAt\n"
              + "    createdBy {\n"
              + "      __typename\n"
              + "      profile {\n"
              + "        __typename\n"
              + "        fullName\n"
              + "      }\n"
              + "    }\n"
              + "  }\n"
              + "  status\n"
              + "  assignedTo {\n"
              + "    __typename\n"
              + "    id\n"
              + "    isAssignable\n"
              + "    isCurrentUser\n"
              + "    profile {\n"
              + "      __typename\n"
              + "      fullName\n"
              + "    }\n"
              + "  }\n"
              + "  startedAt\n"
              + "  photos {\n"
              + "    __typename\n"
              + "    id\n"
              + "    filename\n"
              + "  }\n"
              + "  metadata {\n"
              + "    __typename\n"
              + "    reloopt {\n"
              + "      __typename\n"
              + "      name\n"
              + "      zone\n"
              + "    }\n"
              + "  }\n"
              + "  canBeDoneByCurrentUser\n"
              + "  booking {\n"
              + "    __typename\n"
              + "    bookedForDate\n"
              + "    bookedUntilDate\n"
              + "  }\n"
              + "  dueDate\n"
              + "  expenses {\n"
              + "    __typename\n"
              + "    amount\n"
              + "    currency\n"
              + "  }\n"
              + "}"
    )

    /**
     * The name matches the operation declared as mutation addTaskComment in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "addTaskComment"
    }
  }
}
