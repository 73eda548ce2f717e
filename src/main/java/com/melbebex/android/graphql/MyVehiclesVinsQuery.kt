package com.melbebex.android.graphql

import com.apollographql.apollo.api.Input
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
import java.io.IOException

data class MyVehiclesVinsQuery(val querystring: Input<String> = Input.absent()) :
        Query<MyVehiclesVinsQuery.Data, MyVehiclesVinsQuery.Data, Operation.Variables> {
    companion object {
        /**
         * Pairs with QUERY_DOCUMENT. If the query text changes, this must change with it so both
         * identify the same operation.
         */
        const val OPERATION_ID: String =
                "5e42d09a9729d8517393b82c6ee872c40691d6b16b943995c5ea5de2082ed3f1"

        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "query myVehiclesVins(\$querystring: String) {\n" +
                "  myVehicles(querystring: \$querystring) {\n" +
                "    __typename\n" +
                "    vin\n" +
                "  }\n" +
                "}")

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "myVehiclesVins"
        }
    }

    /**
     * Kept out of Java serialization because it is rebuilt from querystring. Equality and hashing
     * use only querystring.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val result: MutableMap<String, Any?> = mutableMapOf()
            // An absent input leaves the key out of the variables entirely. An explicitly set null
            // is still sent, as a null value.
            if (querystring.defined) {
                result["querystring"] = querystring.value
            }
            return result
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke {
            writer ->
            if (querystring.defined) {
                writer.writeString("querystring", querystring.value)
            }
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is its own wrapped type, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
                reader ->
                Data.invoke(reader)
            }

    @Throws(IOException::class)
    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(
        byteString: ByteString,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source,
            ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
            ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this,
            false,
            true,
            ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters)

    data class MyVehicle(
        val __typename: String = "Vehicle",
        val vin: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast is needed because RESPONSE_FIELDS is typed as the base ResponseField. Index
            // 1 is the ID custom field.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, vin)
        }

        companion object {
            /**
             * Reader and marshaller address fields by index, so reordering this array breaks both.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("vin", "vin", null, false, CustomType.ID, null)
            )

            operator fun invoke(reader: ResponseReader): MyVehicle {
                // The field is declared non-null, so a missing __typename throws
                // NullPointerException instead of producing a partial vehicle.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val vin = reader.readCustomType<String>(RESPONSE_FIELDS[1] as
                        ResponseField.CustomTypeField)!!

                return MyVehicle(__typename, vin)
            }

            fun Mapper(): ResponseFieldMapper<MyVehicle> = ResponseFieldMapper.invoke {
                        reader: ResponseReader ->
                        invoke(reader)
                    }
        }
    }

    data class Data(val myVehicles: List<MyVehicle>?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
            writer ->
            writer.writeList(RESPONSE_FIELDS[0], myVehicles) {
                value: List<MyVehicle>?, listItemWriter: ResponseWriter.ListItemWriter ->
                value?.forEach{
                    listItemWriter.writeObject(it.marshaller())
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forList("myVehicles", "myVehicles", mapOf<String,
                            Any?>("querystring" to mapOf<String, Any?>("kind" to "Variable",
                                    "variableName" to "querystring")), true, null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                val myVehicles = reader.readList<MyVehicle>(RESPONSE_FIELDS[0]) {
                    reader ->
                    reader.readObject<MyVehicle> {
                        reader ->
                        MyVehicle(reader)
                    }
                }?.map { it!! }

                return Data(myVehicles)
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
                        reader: ResponseReader ->
                        invoke(reader)
                    }
        }
    }
}
