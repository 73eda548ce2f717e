/*
 * Deletes one photo from a task over GraphQL and reads back the resulting task through the shared
 * task fragment. The two constructor strings flow into the variables object, which
 * composeRequestBody sends along with QUERY_DOCUMENT. On the way back, the parse overloads hand
 * the JSON to SimpleOperationResponseParser. That parser uses responseFieldMapper to build Data,
 * then DeleteTaskPhoto, then Fragments, then Task, each reading from the same ResponseReader. The
 * marshaller methods walk that chain in the same order to write the objects back out.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class DeleteTaskPhotoMutation(
  val taskId: String,
  val photoId: String
) : Mutation<DeleteTaskPhotoMutation.Data, DeleteTaskPhotoMutation.Data, Operation.Variables> {
  /**
   * Kept out of Java serialization of this data class; it closes over taskId and photoId from the
   * constructor.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // These keys must match the $taskId and $photoId names in QUERY_DOCUMENT and the variableName
    // entries in Data's RESPONSE_FIELDS, or the server sees unbound variables.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["taskId"] = taskId
      result["photoId"] = photoId
      return result
    }

    // Both values are written as strings, matching the String! types the mutation declares.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        writer.writeString("taskId", taskId)
        writer.writeString("photoId", photoId)
      }
  }

  /**
   * The fixed hash that stands in for the document when persisted queries are used.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the data unchanged, so the wrapped type and the parsed type are both Data.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
      responseReader -> Data(responseReader)
    }

  /**
   * Every other parse overload ends here: the ByteString forms first copy into an okio Buffer, and
   * the forms without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the one without arguments never use persisted queries and always include the
   * full document; only the three-argument overload lets the caller choose.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString
      = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
    )

  override fun composeRequestBody(): ByteString
      = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString
      = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
    )

  data class Data(
    val deleteTaskPhoto: DeleteTaskPhoto?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], deleteTaskPhoto?.marshaller())
      }

    companion object {
      /**
       * The arguments map describes the input object the server receives, built from the two
       * variables; the true flag marks deleteTaskPhoto as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("deleteTaskPhoto", "deleteTaskPhoto",
          mapOf("input" to mapOf("taskId" to mapOf("kind" to "Variable", "variableName" to "taskId"),
              "photoId" to mapOf("kind" to "Variable", "variableName" to "photoId"))), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // Because the field is nullable, a null from the server gives Data(deleteTaskPhoto = null)
        // rather than an error.
        val deleteTaskPhoto = reader.readObject<DeleteTaskPhoto> (RESPONSE_FIELDS[0]) {
          reader -> DeleteTaskPhoto(reader)
        }

        return Data(deleteTaskPhoto)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
          responseReader -> Data(responseReader)
      }
    }
  }

  /**
   * The default __typename is "Task", the only type this selection is read as.
   */
  data class DeleteTaskPhoto(
    val __typename: String = "Task",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer
          ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Fragment fields go into the same writer right after __typename, mirroring how invoke
        // reads them at the same level.
        fragments.marshaller().marshal(writer)
      }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): DeleteTaskPhoto {
        // __typename is declared non-null, so if the server omits it, the !! throws a
        // NullPointerException.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from this same reader, not a nested object, because the fragment's
        // fields sit beside __typename in the response.
        val fragments = Fragments(reader)

        return DeleteTaskPhoto(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<DeleteTaskPhoto> =
          ResponseFieldMapper.invoke { responseReader -> DeleteTaskPhoto(responseReader) }
    }

    data class Fragments(
      val task: Task
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(task.marshaller())
        }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! turns a null fragment result into a NullPointerException, so a DeleteTaskPhoto
          // always carries a Task.
          val task = reader.readFragment<Task>(RESPONSE_FIELDS[0]) { reader -> Task(reader) }!!

          return Fragments(task)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
            responseReader -> Fragments(responseReader)
          }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "7962435370a506f1a9ac82ee872b58666008b3e2a698467d3a25ee5cfe0bcce3"

    /**
     * Built once, when the companion object is loaded. The document carries the full task fragment
     * definition, so the server can resolve ...task without anything else being sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      "mutation deleteTaskPhoto(\$taskId: String!, \$photoId: String!) {\n  deleteTaskPhoto(input: {taskId: \$taskId, photoId: \$photoId}) {\n    __typename\n    ...task\n  }\n}\nfragment task on Task {\n  __typename\n  id\n  vehicleId\n  createdAt\n  taskType {\n    __typename\n    id\n    canHaveExpenses\n    category {\n      __typename\n      slug\n      translation\n    }\n    displayName\n    defaultPriority\n    requestPhoto\n    minPhotos\n    isQualityCheckType\n    isDamageInspectionType\n    showWorkshopInfo\n    estimatedExecutionTime\n    instruction\n  }\n  comments {\n    __typename\n    comment\n    createdAt\n    createdBy {\n      __typename\n      profile {\n        __typename\n        fullName\n      }\n    }\n  }\n  status\n  assignedTo {\n    __typename\n    id\n    isAssignable\n    isCurrentUser\n    profile {\n      __typename\n      fullName\n    }\n  }\n  startedAt\n  photos {\n    __typename\n    id\n    filename\n  }\n  metadata {\n    __typename\n    reloopt {\n      __typename\n      name\n      zone\n    }\n  }\n  canBeDoneByCurrentUser\n  booking {\n    __typename\n    bookedForDate\n    bookedUntilDate\n  }\n  dueDate\n  expenses {\n    __typename\n    amount\n    currency\n  }\n}"
    )

    /**
     * Must equal the operation name written after the mutation keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "deleteTaskPhoto"
    }
  }
}
