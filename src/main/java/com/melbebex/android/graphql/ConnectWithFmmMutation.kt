/*
 * Defines an Apollo GraphQL mutation that sends an email address and a password as variables and
 * reads back the typename and id of the returned user. Apollo asks the operation object for its
 * id, minified document, name and variables. The composeRequestBody overloads hand the request to
 * OperationRequestBodyComposer. Every parse overload ends in SimpleOperationResponseParser, which
 * builds Data through responseFieldMapper. Data and ConnectCaKeycloakUserWithFmmUser each index
 * one RESPONSE_FIELDS array from both their reader-based invoke and their writer-based marshaller,
 * so an entry's position ties reading and writing together.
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
import com.melbebex.android.graphql.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress(
        "NAME_SHADOWING",
        "UNCHECKED_CAST",
        "ClassName",
        "SpellCheckingInspection"
)
data class ConnectWithFmmMutation(
        val emailAddress: String,
        val password: String
) : Mutation<ConnectWithFmmMutation.Data, ConnectWithFmmMutation.Data,
        Operation.Variables> {

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the data type and the wrapped type in the Mutation generics, so the value is
     * passed through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * SimpleOperationResponseParser calls this mapper to turn the response's data object into Data
     * through Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
            ResponseFieldMapper { reader -> Data.invoke(reader) }

    @Throws(IOException::class)
    override fun parse(
            source: BufferedSource,
            scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * The bytes are copied into a new okio Buffer, which is a BufferedSource, so this overload can
     * reuse the source-based parse.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * This overload and the next one fall back to ScalarTypeAdapters.DEFAULT, so the custom ID
     * scalar is read with the default adapters.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> =
            parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> =
            parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The body carries the full query text and is not sent as an automatically persisted query;
     * the next overload does the same with the default adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(
                    operation = this,
                    autoPersistQueries = false,
                    withQueryDocument = true,
                    scalarTypeAdapters = scalarTypeAdapters
            )

    override fun composeRequestBody(): ByteString =
            OperationRequestBodyComposer.compose(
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

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The keys must match the $emailAddress and $password names in QUERY_DOCUMENT and the
        // variableName entries in Data.RESPONSE_FIELDS.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
            put("emailAddress", emailAddress)
            put("password", password)
        }

        // Writes the same two strings when the variables are serialized into the request JSON.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString(fieldName = "emailAddress", value = emailAddress)
            writer.writeString(fieldName = "password", value = password)
        }
    }

    data class Data(
            @Deprecated("No need to connect CA user manually")
        val connectCaKeycloakUserWithFmmUser: ConnectCaKeycloakUserWithFmmUser?
    ) : Operation.Data {
        /**
         * When the field is null, a null marshaller is passed, so a JSON null is written for it.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(
                    field = RESPONSE_FIELDS[0],
                    marshaller = connectCaKeycloakUserWithFmmUser?.marshaller()
            )
        }

        companion object {
            /**
             * The arguments describe one input object whose two values are variable references,
             * mirroring the input literal in the query. The true argument marks the field as
             * optional, so a null result is allowed.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject(
                            "connectCaKeycloakUserWithFmmUser",
                            "connectCaKeycloakUserWithFmmUser",
                            mapOf<String, Any>(
                                    "input" to mapOf<String, Any>(
                                            "emailAddress" to mapOf<String, Any>(
                                                    "kind" to "Variable",
                                                    "variableName" to "emailAddress"
                                            ),
                                            "password" to mapOf<String, Any>(
                                                    "kind" to "Variable",
                                                    "variableName" to "password"
                                            )
                                    )
                            ),
                            true,
                            null
                    )
            )

            /**
             * readObject runs the lambda on a nested reader only when the object is present.
             * Otherwise the property ends up null.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                    connectCaKeycloakUserWithFmmUser = reader.readObject<ConnectCaKeycloakUserWithFmmUser>(RESPONSE_FIELDS[0])
                            {
                                ConnectCaKeycloakUserWithFmmUser(it)
                            }
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * __typename defaults to FullUser, but invoke always passes the value read from the response.
     */
    data class ConnectCaKeycloakUserWithFmmUser(
        val __typename: String = "FullUser",
        val id: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(field = RESPONSE_FIELDS[0], value = __typename)
            // The cast holds because the second entry of RESPONSE_FIELDS is built with
            // forCustomType.
            writer.writeCustom(field = RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, value =
            id)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType(
                            responseName = "id",
                            fieldName = "id",
                            arguments = null,
                            optional = false,
                            scalarType = CustomType.ID,
                            conditions = null
                    )
            )

            /**
             * Both fields are declared non-optional, so if the response has null or missing
             * values, !! throws a NullPointerException instead of building a partial object.
             */
            operator fun invoke(reader: ResponseReader): ConnectCaKeycloakUserWithFmmUser =
                    ConnectCaKeycloakUserWithFmmUser(__typename=reader.readString(field =
                    RESPONSE_FIELDS[0])!!, id=reader.readCustomType<String>(field = RESPONSE_FIELDS[1] as
                    ResponseField.CustomTypeField)!!)

            fun Mapper(): ResponseFieldMapper<ConnectCaKeycloakUserWithFmmUser> =
                    ResponseFieldMapper { invoke(it) }
        }
    }

    companion object {
        /**
         * The split literal is concatenated at compile time into the single id returned by
         * operationId.
         */
        const val OPERATION_ID: String = "f5c1fad4758fe6e62ce35ff65169b04a4f1a16ae95f95f28d28adf229bd6aa" +
                "92"

        /**
         * In a Kotlin raw string, ${'$'} yields a literal dollar sign, because a bare $ would
         * begin a template. minify then compacts the trimmed text before it is stored.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
      |mutation connectWithFmm(${'$'}emailAddress: String!, ${'$'}password: String!) {
      |  connectCaKeycloakUserWithFmmUser(input: {emailAddress: ${'$'}emailAddress, password: ${'$'}password}) {
      |    __typename
      |    id
      |  }
      |}
      """.trimMargin()
        )

        /**
         * This name must equal the operation name in the mutation text, connectWithFmm.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "connectWithFmm"
        }
    }
}
