/*
 * Describes the assignVehicle mutation for the Apollo client. The vin is its one variable, and the
 * minified document and the operation name go out with it. The reply is read into Data, then
 * AssignVehicleToMe, then Fragments, whose last step hands the vehicle fields to
 * VehicleAssignmentChange. Every parse overload ends in SimpleOperationResponseParser, which
 * builds Data through responseFieldMapper, and every composeRequestBody overload ends in
 * OperationRequestBodyComposer. The marshallers write each level back out in the order the readers
 * use.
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
import com.melbebex.android.graphql.fragment.VehicleAssignmentChange
import com.melbebex.android.graphql.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import kotlin.jvm.Transient

data class AssignVehicleMutation(
    val vin: String
) : Mutation<AssignVehicleMutation.Data, AssignVehicleMutation.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key must match the $vin declaration in QUERY_DOCUMENT.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
            // valueMap gives the vin as a plain string, while the marshaller writes it as the ID
            // custom scalar through the scalar adapters.
            put("vin", vin)
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeCustom("vin", CustomType.ID, vin)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data and the wrapped type are the same class, so nothing needs unwrapping.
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
     * Copies the bytes into a Buffer so that byte input takes the same source path.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
        Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Both one-argument parses use the default scalar adapters.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source,
        ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
        ScalarTypeAdapters.DEFAULT)

    /**
     * Sends the full document without asking for an automatically persisted query: false fills
     * autoPersistQueries and true fills withQueryDocument, as the last overload shows.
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
     * The field is nullable and marked optional, so a null result is kept as null rather than
     * failing the parse.
     */
    data class Data(
        val assignVehicleToMe: AssignVehicleToMe?
    ) : Operation.Data {
        // With a null result, the ?. passes null and writeObject writes the field as null.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], assignVehicleToMe?.marshaller())
        }

        companion object {
            // The stored field key depends on the vin, as the argument map mirrors the input object.
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject(
                "assignVehicleToMe", "assignVehicleToMe", mapOf("input" to mapOf("vin" to
                    mapOf("kind" to "Variable", "variableName" to "vin"))), true, null))

            /**
             * The lambda receives the nested object's reader, so AssignVehicleToMe reads its
             * fields from inside assignVehicleToMe.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readObject<AssignVehicleToMe>(RESPONSE_FIELDS[0]) { reader ->
                    AssignVehicleToMe(reader)
                }
            )

            /**
             * Does the same as invoke, wrapped as a mapper for callers that need one.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
                invoke(reader)
            }
        }
    }

    /**
     * The "Vehicle" default applies only to objects built by hand; invoke always passes the
     * __typename read from the reply.
     */
    data class AssignVehicleToMe(
        val __typename: String = "Vehicle",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment's fields follow __typename in the same writer, because the spread
            // merges them into this object.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
                "__typename", "__typename", null, false, null))

            /**
             * __typename is declared non-optional, and !! throws a NullPointerException if the
             * reply still lacks it.
             */
            operator fun invoke(reader: ResponseReader): AssignVehicleToMe = AssignVehicleToMe(
                reader.readString(RESPONSE_FIELDS[0])!!, Fragments(reader)
            )

            fun Mapper(): ResponseFieldMapper<AssignVehicleToMe> = ResponseFieldMapper { reader ->
                invoke(reader)
            }
        }

        data class Fragments(
            val vehicleAssignmentChange: VehicleAssignmentChange
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(vehicleAssignmentChange.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null))

                // The fragment's fields are read from the same object as __typename.
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    reader.readFragment<VehicleAssignmentChange>(RESPONSE_FIELDS[0]) { reader ->
                        VehicleAssignmentChange(reader)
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
         * operationId() returns this for every instance, whatever the vin.
         */
        const val OPERATION_ID =
            "7d4658f04cc6e2c5d1395a6e5d52d08862685d720dc77fab2555888a45cca6d6"

        /**
         * minify collapses the whitespace, and ${'$'} puts a literal dollar sign into the raw
         * string, giving $vin. The fragment definition has to travel with the mutation because the
         * selection spreads it.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |mutation assignVehicle(${'$'}vin: ID!) {
            |  assignVehicleToMe(input: {vin: ${'$'}vin}) {
            |    __typename
            |    ...vehicleAssignmentChange
            |  }
            |}
            |fragment vehicleAssignmentChange on Vehicle {
            |  __typename
            |  id
            |  vin
            |  assignment {
            |    __typename
            |    id
            |    isCurrentUser
            |    isAssignable
            |    lastActivityTime
            |    profile {
            |      __typename
            |      fullName
            |    }
            |  }
            |  assignedBy {
            |    __typename
            |    id
            |    isCurrentUser
            |    isAssignable
            |    lastActivityTime
            |    profile {
            |      __typename
            |      fullName
            |    }
            |  }
            |}
            """.trimMargin()
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            // Matches the operation name declared in QUERY_DOCUMENT.
            override fun name(): String = "assignVehicle"
        }
    }
}
