/*
 * Sends a GraphQL mutation that uploads one photo for a task, then parses the updated task that
 * the server returns. The variables object exposes taskId and photo in two forms: as a plain map,
 * and as a marshaller that writes them as the custom ID and Upload scalars. The composeRequestBody
 * overloads pass this operation to OperationRequestBodyComposer. The parse overloads all lead to
 * SimpleOperationResponseParser, which builds Data through responseFieldMapper. Data reads
 * UploadTaskPhoto, UploadTaskPhoto reads __typename and then its Fragments, and Fragments reads
 * the Task fragment. Each marshaller walks the same tree in the same order to write the data back
 * out.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.FileUpload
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

/**
 * GraphQL mutation uploadPhoto
 */
data class UploadPhotoMutation(
  val taskId: String,
  val photo: FileUpload
) : Mutation<UploadPhotoMutation.Data, UploadPhotoMutation.Data, Operation.Variables> {
  /**
   * Marked transient, so Java serialization skips this field. valueMap and marshaller read taskId
   * and photo from the enclosing instance each time they are called, rather than keeping copies of
   * their own.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must match the $taskId and $photo variables declared in QUERY_DOCUMENT and the
    // variableName entries in Data's RESPONSE_FIELDS.
    override fun valueMap(): Map<String, Any?> {
      return mutableMapOf<String, Any?>().apply {
        put("taskId", taskId)
        put("photo", photo)
      }
    }

    // Each value is written with its custom scalar type, so the ScalarTypeAdapters passed to
    // composeRequestBody decide how ID and Upload values are encoded.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeCustom("taskId", CustomType.ID, this@UploadPhotoMutation.taskId)
        writer.writeCustom("photo", CustomType.UPLOAD, this@UploadPhotoMutation.photo)
      }
    }
  }

  /**
   * Returns the same fixed constant for every instance, whatever the variables hold.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns its argument unchanged, because the raw data type and the wrapped type are both Data.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Builds the same mapper as Data.Mapper(); the parser uses it as the entry point that turns a
   * ResponseReader into Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> { reader -> Data(reader) }

  /**
   * The main parse path. The other three overloads either wrap a ByteString in a Buffer or fill in
   * ScalarTypeAdapters.DEFAULT, and then call this one.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Fixes autoPersistQueries to false and withQueryDocument to true, so the request carries the
   * full QUERY_DOCUMENT text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Passes the caller's flags to the composer unchanged, so the caller decides whether the query
   * text is included.
   */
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
   * uploadTaskPhoto is nullable. When the server returns null for it, the marshaller writes null
   * in its place.
   */
  data class Data(
    val uploadTaskPhoto: UploadTaskPhoto?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], uploadTaskPhoto?.marshaller())
    }

    companion object {
      /**
       * The arguments map records that the input object's taskId and photo come from the variables
       * of the same names. The true flag marks the field as optional.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forObject("uploadTaskPhoto", "uploadTaskPhoto", mapOf<String, Any>(
            "input" to mapOf<String, Any>(
              "taskId" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "taskId"),
              "photo" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "photo"))), true, null)
      )

      /**
       * Reads the single field at RESPONSE_FIELDS[0] and delegates the nested object to
       * UploadTaskPhoto's invoke.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          uploadTaskPhoto = reader.readObject<UploadTaskPhoto> ( RESPONSE_FIELDS[0] ) { reader ->
            UploadTaskPhoto(reader)
          }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> { reader -> Data(reader) }
    }
  }

  data class UploadTaskPhoto(
    val __typename: String = "Task",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then lets the fragment write the task fields into the same
     * object, which mirrors the ...task spread in the query.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The !! makes a response with a missing __typename throw here instead of producing an
       * object with a null type name.
       */
      operator fun invoke(reader: ResponseReader): UploadTaskPhoto = UploadTaskPhoto(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<UploadTaskPhoto> = ResponseFieldMapper<UploadTaskPhoto> { reader ->
          UploadTaskPhoto(reader)
      }
    }

    /**
     * Holds the Task fragment, which is read from the same reader position as its parent object.
     */
    data class Fragments(
      val task: Task
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(task.marshaller())
      }

      companion object {
        /**
         * A fragment entry keyed on __typename, which readFragment uses to read the Task fields.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! turns a missing Task fragment into an exception instead of a null task.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            task = reader.readFragment<Task> (RESPONSE_FIELDS[0]) { reader ->
              Task(reader)
            }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper<Fragments> { reader -> Fragments(reader) }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "c47d84e323bcb17f86dc3ea8e6ff849a877177f09171b858ed51fc8416712f73"

    /**
     * trimMargin strips the | margins, and ${'$'} puts a literal $ into the raw string. The
     * document also defines the task fragment, so the server can resolve the ...task spread inside
     * this same request.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation uploadPhoto(${'$'}taskId: ID!, ${'$'}photo: Upload!) {
          |  uploadTaskPhoto(input: {taskId: ${'$'}taskId, photo: ${'$'}photo}) {
          |    __typename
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
     * The name returned here matches the mutation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "uploadPhoto"
    }
  }
}
