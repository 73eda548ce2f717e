/*
 * Describes the workshops query for the Apollo client, which takes one locationId and returns a
 * list of workshops. The reply is read into Data, then into one Workshop per list entry, and each
 * entry's Fragments hands the remaining fields to the workshop fragment class. All parse overloads
 * reach SimpleOperationResponseParser through responseFieldMapper, and all composeRequestBody
 * overloads reach OperationRequestBodyComposer. The marshallers mirror the readers when the same
 * tree is written back out.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.melbebex.android.graphql.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import kotlin.jvm.Transient

data class WorkshopsQuery(
    val locationId: String
) : Query<WorkshopsQuery.Data, WorkshopsQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key must match the $locationId declaration in QUERY_DOCUMENT.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
            put("locationId", locationId)
        }

        // Written through the ID custom scalar's adapter, while valueMap keeps the raw string.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeCustom("locationId", CustomType.ID, locationId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Query data and wrapped data are one type, so the data passes through as it is.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
        Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a Buffer and reuses the source overload.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
        Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source,
        ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
        ScalarTypeAdapters.DEFAULT)

    /**
     * The default body carries the full query text and no automatic persisted-query request: false
     * goes to autoPersistQueries and true to withQueryDocument.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries,
        withQueryDocument, scalarTypeAdapters)

    /**
     * Both the list and its entries are nullable, so a reply of [w1, null] gives a two-item list
     * whose second item is null.
     */
    data class Data(
        val workshops: List<Workshop?>?
    ) : Operation.Data {
        // A null list is written as null, and each workshop through its own marshaller.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], workshops) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            /**
             * The argument map points at the locationId variable rather than a literal, so the
             * value comes from this query's variables.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forList(
                "workshops", "workshops", mapOf("locationId" to mapOf("kind" to "Variable",
                    "variableName" to "locationId")), true, null))

            /**
             * Each list item's object reader builds one Workshop, and the whole list is null when
             * the field itself is null.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readList<Workshop>(RESPONSE_FIELDS[0]) { listItemReader ->
                    listItemReader.readObject<Workshop> { reader -> Workshop(reader) }
                }
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
                invoke(reader)
            }
        }
    }

    /**
     * The "Workshop" default applies only to instances built by hand; invoke passes the read
     * value.
     */
    data class Workshop(
        val __typename: String = "Workshop",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment fields are written right after __typename into the same item writer.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
                "__typename", "__typename", null, false, null))

            /**
             * __typename is required here, so !! fails if the reply omits it, and the Fragments
             * are read from the same item.
             */
            operator fun invoke(reader: ResponseReader): Workshop = Workshop(
                reader.readString(RESPONSE_FIELDS[0])!!, Fragments(reader)
            )

            fun Mapper(): ResponseFieldMapper<Workshop> = ResponseFieldMapper { reader ->
                invoke(reader)
            }
        }

        /**
         * The fragment class is fully qualified because this nested Workshop shadows it.
         */
        data class Fragments(
            val workshop: com.melbebex.android.graphql.fragment.Workshop
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(workshop.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null))

                // The fragment's fields are read from the same object as __typename.
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    reader.readFragment<com.melbebex.android.graphql.fragment.Workshop>(
                        RESPONSE_FIELDS[0]) { reader ->
                        com.melbebex.android.graphql.fragment.Workshop(reader)
                    }!!
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
                    invoke(reader)
                }
            }
        }
    }

    companion object {
        /**
         * operationId() returns this whatever the locationId.
         */
        const val OPERATION_ID =
            "2d49f8811df2911ba5a0ef08983873f955b6e741e15d222a0f055a020986d31d"

        /**
         * The raw string's ${'$'} yields $locationId. minify collapses the whitespace, and the
         * workshop fragment definition is sent with the query because the selection spreads it.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query workshops(${'$'}locationId: ID!) {
            |  workshops(locationId: ${'$'}locationId) {
            |    __typename
            |    ...workshop
            |  }
            |}
            |fragment workshop on Workshop {
            |  __typename
            |  id
            |  name
            |  availability
            |  hours
            |  services
            |}
            """.trimMargin()
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            // Matches the query name in QUERY_DOCUMENT.
            override fun name(): String = "workshops"
        }
    }
}
