/*
 * Defines a GraphQL query that fetches task types for one location string and maps the JSON
 * response into typed Kotlin objects. The query object supplies its document, id and name, and it
 * exposes location as its only variable. It composes request bodies and parses responses through
 * Apollo's helpers. Parsing starts at responseFieldMapper, which builds Data; Data reads the
 * taskTypes list, and each item becomes a TaskType that reads __typename and then passes the same
 * reader to Fragments for the shared taskType fragment. The marshaller methods walk the same tree
 * to write the objects back out.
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The location value fills the $location variable, which both taskTypes and subTaskTypes inside
 * the fragment use; as a data class, two queries with equal location compare equal.
 */
data class TaskTypesQuery(
    val location: String
) : Query<TaskTypesQuery.Data, TaskTypesQuery.Data, Operation.Variables> {
    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // valueMap and marshaller must stay in step: both expose the single argument named
        // location, matching the non-null String! variable in the document.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any>()
            result["location"] = location
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeString("location", location)
            }
        }
    }

    override fun variables(): Operation.Variables = variables

    /**
     * Data serves as both the raw and the wrapped type, so the parsed data passes through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> {
        // Wraps the bytes in an okio Buffer so they go through the BufferedSource overload.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Sends the full query text with automatic persisted queries off; the no-argument overload
     * below does the same with the default scalar adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
        )

    /**
     * Lets callers pick the persisted-query flags themselves instead of the fixed false and true
     * used by the overloads above.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    /**
     * Parsing enters here: the parser hands over the root reader, and Data reads taskTypes from
     * it.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { Data(it) }
    }

    data class Data(
        val taskTypes: List<TaskType?>?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeList(RESPONSE_FIELDS[0], taskTypes) { value, listItemWriter ->
                    value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forList("taskTypes", "taskTypes",
                    mapOf("location" to mapOf("kind" to "Variable", "variableName" to "location")),
                    true, null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    taskTypes = reader.readList(RESPONSE_FIELDS[0]) { listItemReader ->
                        listItemReader.readObject { reader -> TaskType(reader) }
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { invoke(it) }
            }
        }
    }

    data class TaskType(
        val __typename: String = "TaskType",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename first and then the fragment fields into the same writer, in the same
         * order that invoke reads them.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): TaskType {
                return TaskType(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<TaskType> {
                return ResponseFieldMapper { invoke(it) }
            }
        }

        data class Fragments(
            val taskType: com.melbebex.android.graphql.fragment.TaskType
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(taskType.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // readFragment can yield null, and !! turns that into a NullPointerException,
                    // so every list item must carry the taskType fragment.
                    return Fragments(
                        taskType = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                            com.melbebex.android.graphql.fragment.TaskType(reader)
                        }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { invoke(it) }
                }
            }
        }
    }

    companion object {
        /**
         * Returned by operationId() to identify this operation.
         */
        const val OPERATION_ID: String =
            "1a288e5e7ade6b2c92054723908aa2d4c6465032e1878fe80bbdfed9bd3fa28b"

        /**
         * trimMargin strips the | markers and minify collapses whitespace. ${'$'} emits a literal
         * dollar sign so Kotlin does not treat $location as interpolation. The fragment definition
         * is included so the server receives everything that ...taskType refers to.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
        |query taskTypes(${'$'}location: String!) {
        |  taskTypes(location: ${'$'}location) {
        |    __typename
        |    ...taskType
        |  }
        |}
        |fragment taskType on TaskType {
        |  __typename
        |  id
        |  name
        |  category {
        |    __typename
        |    slug
        |    translation
        |  }
        |  subTaskTypes(location: ${'$'}location)
        |  metadata {
        |    __typename
        |    isUserCreatable
        |  }
        |}
    """.trimMargin()
        )
        /**
         * The name matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "taskTypes"
            }
        }
    }
}
