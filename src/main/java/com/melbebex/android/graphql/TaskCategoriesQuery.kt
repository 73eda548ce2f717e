/*
 * Describes a GraphQL query that takes no variables and fetches the task type categories, each
 * with its slug and translation, for the Apollo client. Responses go to the library's simple
 * parser, which builds Data through Data.Mapper and each list entry through the TaskTypeCategory
 * reader. Marshallers go the other way and write the parsed objects back out field by field. In
 * each model, the RESPONSE_FIELDS array holds the field descriptors, and reads and writes index it
 * in the order the query document selects the fields.
 */
package com.melbebex.android.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class TaskCategoriesQuery : Query<TaskCategoriesQuery.Data, TaskCategoriesQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data serves as both the raw and the wrapped result type, so the parsed data is returned
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  /**
   * The other parse overloads all end here. The ByteString forms first copy the bytes into an okio
   * Buffer, and the forms without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This form and the no-argument form always send the full query document and never ask for
   * automatic persisted queries. Only the three-argument form lets the caller set either flag.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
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
   * The list may be null and so may each entry, matching the nullable list descriptor below.
   */
  data class Data(
    val taskTypeCategories: List<TaskTypeCategory?>?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // A null list skips the loop, so nothing is written for its items. A null entry passes a
      // null marshaller to writeObject.
      it.writeList(RESPONSE_FIELDS[0], taskTypeCategories) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forList("taskTypeCategories", "taskTypeCategories", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // Each list item is read as an object and built by the TaskTypeCategory reader.
        Data(reader.readList<TaskTypeCategory>(RESPONSE_FIELDS[0]) {
          it.readObject<TaskTypeCategory> {
           TaskTypeCategory(it)
          }
        })
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data(responseReader)
      }
    }
  }

  /**
   * The __typename default applies only when the object is built in code. The reader below always
   * passes the value taken from the response.
   */
  data class TaskTypeCategory(
    val __typename: String = "Category",
    val slug: String?,
    val translation: String?
  ) {
    /**
     * Writes typename, slug and translation at indexes 0, 1 and 2, the same indexes the reader
     * uses.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], slug)
      it.writeString(RESPONSE_FIELDS[2], translation)
    }

    companion object {
      /**
       * __typename is declared non-optional (false), while slug and translation may be missing or
       * null.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("slug", "slug", null, true, null),
        ResponseField.forString("translation", "translation", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): TaskTypeCategory = reader.run {
        // The !! throws a NullPointerException if the response has no __typename. A missing slug
        // or translation simply becomes null.
        TaskTypeCategory(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]), reader.readString(RESPONSE_FIELDS[2]))
      }

      fun Mapper(): ResponseFieldMapper<TaskTypeCategory> = ResponseFieldMapper { responseReader ->
        TaskTypeCategory(responseReader)
      }
    }
  }

  companion object {
    /**
     * operationId() returns this fixed string for every request.
     */
    const val OPERATION_ID: String = "d740e476e73757838251beeb325b5d06819335868b164edd8135ca0b9bc5eb87"

    /**
     * Minified once, when the companion object is initialised, and returned by queryDocument() for
     * every request body.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          query taskCategories {
            taskTypeCategories {
              __typename
              slug
              translation
            }
          }
        """.trimIndent()
      )

    /**
     * Matches the operation name taskCategories declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "taskCategories"
    }
  }
}
