/*
 * Builds and parses the GraphQL mutation that unassigns a vehicle by vin with a comment, returning
 * the vehicle through the vehicleAssignmentChange fragment. The variables object supplies vin and
 * comment both as a value map and as typed input writes, which OperationRequestBodyComposer uses
 * to build the request body. Every parse overload funnels into SimpleOperationResponseParser,
 * which uses responseFieldMapper to build Data; Data reads UnassignVehicle, and UnassignVehicle
 * reads Fragments from the same reader. The marshallers walk the same nesting the other way,
 * writing each level back to a field writer.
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

data class UnassignVehicleMutation(
    val vin: String,
    val comment: String
) : Mutation<UnassignVehicleMutation.Data, UnassignVehicleMutation.Data, Operation.Variables> {
    /**
     * Built once per instance from the constructor values; since it is not a constructor
     * parameter, the data class equals, hashCode and copy ignore it, and copy builds a fresh one.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> =
            mutableMapOf<String, Any>().apply {
                // These keys must match the $vin and $comment names in QUERY_DOCUMENT and the
                // variableName entries in Data's RESPONSE_FIELDS.
                put("vin", vin)
                put("comment", comment)
            }

        override fun marshaller(): InputFieldMarshaller =
            InputFieldMarshaller.invoke { writer ->
                writer.writeCustom("vin", CustomType.ID, vin)
                writer.writeString("comment", comment)
            }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the raw and the wrapped type of this mutation, so it is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
        Response<Data> = SimpleOperationResponseParser.parse(source,
        this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new okio Buffer so the BufferedSource overload does the real
     * parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
        Response<Data> = parse(Buffer().write(byteString) as BufferedSource, scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source,
        ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
        ScalarTypeAdapters.DEFAULT)

    /**
     * Passes autoPersistQueries as false and withQueryDocument as true, so the default body
     * carries the full query document.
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

    data class Data(
        val unassignVehicle: UnassignVehicle?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0],
                unassignVehicle?.marshaller())
        }

        companion object {
            /**
             * The argument map mirrors the input object {vin: $vin, comment: $comment}; the true
             * flag marks the field optional, which is why unassignVehicle is nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject(
                "unassignVehicle", "unassignVehicle", mapOf("input" to mapOf("vin" to
                    mapOf("kind" to "Variable", "variableName" to "vin"), "comment" to
                    mapOf("kind" to "Variable", "variableName" to "comment"))), true, null))

            operator fun invoke(reader: ResponseReader): Data = Data(
                    reader.readObject<UnassignVehicle>(RESPONSE_FIELDS[0]) { reader ->
                        UnassignVehicle(reader)
                    }
                )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
                invoke(reader)
            }
        }
    }

    data class UnassignVehicle(
        val __typename: String = "Vehicle",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Fragment fields are written into the same writer, so they sit flat beside __typename
            // rather than in a nested object.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
                "__typename", "__typename", null, false, null), ResponseField.forString(
                "__typename", "__typename", null, false, null))

            /**
             * __typename is declared non-optional, so a missing value throws NullPointerException
             * through !!; Fragments then reads from the same reader.
             */
            operator fun invoke(reader: ResponseReader): UnassignVehicle = UnassignVehicle(
                    reader.readString(RESPONSE_FIELDS[0])!!, Fragments(reader)
                )

            fun Mapper(): ResponseFieldMapper<UnassignVehicle> = ResponseFieldMapper { reader ->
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

                /**
                 * A null fragment result throws NullPointerException through !!, so every parsed
                 * UnassignVehicle carries a VehicleAssignmentChange.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                        reader.readFragment<VehicleAssignmentChange>(RESPONSE_FIELDS[0])
                            { reader ->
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
         * Returned by operationId(); it is a fixed literal, so editing QUERY_DOCUMENT does not
         * change it.
         */
        const val OPERATION_ID =
            "9f45c4e873b445eada2edfcba9e50bcac7a6c7be259944d062cf7718c484baf8"

        /**
         * ${'$'} puts a literal dollar sign into the raw string, trimMargin strips everything up
         * to each leading bar, and the minifier then compacts the result.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |mutation unassignVehicle(${'$'}vin: ID!, ${'$'}comment: String!) {
            |  unassignVehicle(input: {vin: ${'$'}vin, comment: ${'$'}comment}) {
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
            override fun name(): String = "unassignVehicle"
        }
    }
}
