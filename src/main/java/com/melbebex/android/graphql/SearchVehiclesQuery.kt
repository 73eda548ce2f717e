/*
 * Builds and parses a GraphQL query that finds vehicles near a longitude/latitude pair, optionally
 * filtered by a query string, and returns a total count plus a vehicle list. To build a request,
 * the query hands its minified document, operation id and variables to
 * OperationRequestBodyComposer. To read a response, every parse overload leads into
 * SimpleOperationResponseParser, which calls responseFieldMapper and so Data, VehiclesWithCount,
 * Vehicle and Fragments in nesting order. Each nested type keeps a private RESPONSE_FIELDS array,
 * and its invoke reader and its marshaller must use the same indices. The marshallers walk the
 * same tree the other way, writing values back out.
 */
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Longitude and latitude are always sent, while querystring defaults to absent, so callers who
 * leave it out send no querystring variable. Data is both the raw and the wrapped result type,
 * which is why wrapData passes its argument through unchanged.
 */
data class SearchVehiclesQuery(
        val longitude: Double,
        val latitude: Double,
        val querystring: Input<String> = Input.absent<String>()
) : Query<SearchVehiclesQuery.Data, SearchVehiclesQuery.Data, Operation.Variables> {
    /**
     * Returns the fixed OPERATION_ID constant, which does not vary with the variables.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Returns the already minified document built once in the companion.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
            // Map form of the variables. Its keys match the variableName entries in
            // Data.RESPONSE_FIELDS.
            override fun valueMap(): Map<String, Any?>  {
                val result = mutableMapOf<String, Any?>()
                result["longitude"] = longitude
                result["latitude"] = latitude
                // Only a defined Input adds the key. Input.absent() leaves querystring out
                // entirely, while a defined Input holding null puts an explicit null under
                // "querystring". For example, SearchVehiclesQuery(13.4, 52.5) yields
                // {longitude=13.4, latitude=52.5}.
                if (querystring.defined) {
                    result["querystring"] = querystring.value
                }
                return result
            }

            // Writes the same variables into the request, and must stay in step with valueMap so
            // both views agree on which keys exist.
            override fun marshaller(): InputFieldMarshaller {
                return InputFieldMarshaller { writer ->
                    writer.writeDouble("longitude", longitude)
                    writer.writeDouble("latitude", latitude)
                    if (querystring.defined) {
                        writer.writeString("querystring", querystring.value)
                    }
                }
            }
        }

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Builds Data from the response data object in the same way as Data.Mapper().
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

    /**
     * All four parse overloads end here. ByteString input is first written into an okio Buffer,
     * and the forms without adapters use ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Default composition turns off automatic persisted-query mode and includes the full document.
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
     * Lets the caller set both flags, for example to leave the document out of the body.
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
     * Root of the response. vehiclesWithCount is null when the server returns null for that field,
     * which its ResponseField allows through the optional flag true.
     */
    data class Data(
        val vehiclesWithCount: VehiclesWithCount?
    ) : Operation.Data {
        // When vehiclesWithCount is null, writeObject receives null and the field is written as
        // null.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeObject(RESPONSE_FIELDS[0], vehiclesWithCount?.marshaller())
        }

        companion object {
            /**
             * The arguments map mirrors the call in QUERY_DOCUMENT. querystring and the nested
             * position object each point at a query variable by name, so renaming a key in
             * valueMap must be matched here.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("vehiclesWithCount", "vehiclesWithCount", mutableMapOf<String, Any>(
                    "querystring" to mutableMapOf<String, Any>(
                        "kind" to "Variable", 
                        "variableName" to "querystring"), 
                    "position" to mutableMapOf<String, Any>(
                      "longitude" to mutableMapOf<String, Any>(
                        "kind" to "Variable", 
                        "variableName" to "longitude"), 
                      "latitude" to mutableMapOf<String, Any>(
                        "kind" to "Variable", 
                        "variableName" to "latitude"))
                      ), true, null)
            )

            /**
             * readObject hands a nested reader to VehiclesWithCount.invoke, or returns null
             * without calling it when the field is null.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                vehiclesWithCount = reader.readObject<VehiclesWithCount>(RESPONSE_FIELDS[0]) { VehiclesWithCount.invoke(it) }
            )

            /**
             * Mapper functions build the same objects as invoke, for callers that need a
             * ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }
        }
    }

    /**
     * __typename has a default, but invoke always replaces it with the value read from the
     * response.
     */
    data class VehiclesWithCount(
        val __typename: String = "VehiclesWithCount",
        val totalCount: Int,
        val vehicles: List<Vehicle>?
    ) {
        /**
         * Writes fields in RESPONSE_FIELDS order: typename, count, then the list.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeInt(RESPONSE_FIELDS[1], totalCount)
            // A null list is written as null, and each present item is written through
            // Vehicle.marshaller.
            it.writeList(RESPONSE_FIELDS[2], vehicles) { listItems, listItemWriter ->
                if (listItems != null) {
                    for (item in listItems) {
                        listItemWriter.writeObject(item.marshaller())
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("totalCount", "totalCount", null, false, null),
                ResponseField.forList("vehicles", "vehicles", null, true, null)
            )

            /**
             * __typename and totalCount are non-optional in RESPONSE_FIELDS, so a missing value
             * throws NullPointerException at the !!. The vehicles list itself may be null, but map
             * with it!! rejects any null element, so a response such as vehicles: [null] fails to
             * parse instead of giving a list with gaps.
             */
            operator fun invoke(reader: ResponseReader): VehiclesWithCount = VehiclesWithCount(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                totalCount = reader.readInt(RESPONSE_FIELDS[1])!!,
                vehicles = reader.readList<Vehicle>(RESPONSE_FIELDS[2]) { listItemReader ->listItemReader.readObject<Vehicle> { Vehicle.invoke(it) }
                }?.map { it!! }
            )

            fun Mapper(): ResponseFieldMapper<VehiclesWithCount> = ResponseFieldMapper { VehiclesWithCount.invoke(it) }
        }
    }

    /**
     * Wraps one list element: its own __typename plus the vehicle fragment's fields, held in
     * Fragments.
     */
    data class Vehicle(
        val __typename: String = "Vehicle",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename, then has the fragment marshal its fields into the same writer, so the
         * element stays one flat object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(it)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments.invoke gets the same reader, not a nested one, because the fragment's
             * fields sit on the vehicle object itself.
             */
            operator fun invoke(reader: ResponseReader): Vehicle = Vehicle(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments.invoke(reader)
            )

            fun Mapper(): ResponseFieldMapper<Vehicle> = ResponseFieldMapper { Vehicle.invoke(it) }
        }

        /**
         * Holds the vehicle fragment that each element of vehicles spreads in QUERY_DOCUMENT.
         */
        data class Fragments(
            val vehicle: com.melbebex.android.graphql.fragment.Vehicle
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(vehicle.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * readFragment reads against the __typename field with no type conditions. Its
                 * result is forced non-null, so a null fragment result throws here.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    vehicle = reader.readFragment<com.melbebex.android.graphql.fragment.Vehicle>(RESPONSE_FIELDS[0]) { com.melbebex.android.graphql.fragment.Vehicle.invoke(it) }!!
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments.invoke(it) }
            }
        }
    }

    companion object {
        /**
         * Returned by operationId() and fixed for this query document.
         */
        const val OPERATION_ID: String = "e8089101e00595422b1a0f98299ed2df0fbe69b1dbde34bd0724cd64d7af543a"

        /**
         * The document also declares the vehicle and task fragments that its selection spreads.
         * The vehicle fragment reuses $longitude and $latitude for its distance argument, so these
         * two variables set both the search position and each vehicle's distance. The text is
         * minified once here and returned as is by queryDocument().
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query searchVehicles(\$longitude: Float!, \$latitude: Float!, \$querystring: String) {\n" +
                "  vehiclesWithCount(querystring: \$querystring, position: {longitude: \$longitude, latitude: \$latitude}) {\n" +
                "    __typename\n" +
                "    totalCount\n" +
                "    vehicles {\n" +
                "      __typename\n" +
                "      ...vehicle\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "fragment vehicle on Vehicle {\n" +
                "  __typename\n" +
                "  id\n" +
                "  vin\n" +
                "  distance(position: {longitude: \$longitude, latitude: \$latitude})\n" +
                "  plate\n" +
                "  assignment {\n" +
                "    __typename\n" +
                "    id\n" +
                "    isAssignable\n" +
                "    isCurrentUser\n" +
                "    profile {\n" +
                "      __typename\n" +
                "      fullName\n" +
                "    }\n" +
                "  }\n" +
                "  installationMode\n" +
                "  fuelLevel\n" +
                "  connected\n" +
                "  status\n" +
                "  fullAddress\n" +
                "  currentTasks {\n" +
                "    __typename\n" +
                "    tasks {\n" +
                "      __typename\n" +
                "      ...task\n" +
                "    }\n" +
                "  }\n" +
                "  imageUrl\n" +
                "  hardwareVersion\n" +
                "  batteryVoltage\n" +
                "  buildSeries\n" +
                "  geoLocation {\n" +
                "    __typename\n" +
                "    coordinates\n" +
                "  }\n" +
                "  lastUsageBefore\n" +
                "  assignedBy {\n" +
                "    __typename\n" +
                "    isAssignable\n" +
                "    isCurrentUser\n" +
                "    profile {\n" +
                "      __typename\n" +
                "      fullName\n" +
                "    }\n" +
                "  }\n" +
                "  nextBooking {\n" +
                "    __typename\n" +
                "    bookedForDate\n" +
                "    isServiceBooking\n" +
                "  }\n" +
                "  equipment {\n" +
                "    __typename\n" +
                "    trackingDevice\n" +
                "    devices\n" +
                "  }\n" +
                "  chargingCablePlugged\n" +
                "}\n" +
                "fragment task on Task {\n" +
                "  __typename\n" +
                "  id\n" +
                "  vehicleId\n" +
                "  createdAt\n" +
                "  taskType {\n" +
                "    __typename\n" +
                "    id\n" +
                "    canHaveExpenses\n" +
                "    category {\n" +
                "      __typename\n" +
                "      slug\n" +
                "      translation\n" +
                "    }\n" +
                "    displayName\n" +
                "    defaultPriority\n" +
                "    requestPhoto\n" +
                "    minPhotos\n" +
                "    isQualityCheckType\n" +
                "    isDamageInspectionType\n" +
                "    showWorkshopInfo\n" +
                "    estimatedExecutionTime\n" +
                "    instruction\n" +
                "  }\n" +
                "  comments {\n" +
                "    __typename\n" +
                "    comment\n" +
                "    createdAt\n" +
                "    createdBy {\n" +
                "      __typename\n" +
                "      profile {\n" +
                "        __typename\n" +
                "        fullName\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "  status\n" +
                "  assignedTo {\n" +
                "    __typename\n" +
                "    id\n" +
                "    isAssignable\n" +
                "    isCurrentUser\n" +
                "    profile {\n" +
                "      __typename\n" +
                "      fullName\n" +
                "    }\n" +
                "  }\n" +
                "  startedAt\n" +
                "  photos {\n" +
                "    __typename\n" +
                "    id\n" +
                "    filename\n" +
                "  }\n" +
                "  metadata {\n" +
                "    __typename\n" +
                "    reloopt {\n" +
                "      __typename\n" +
                "      name\n" +
                "      zone\n" +
                "    }\n" +
                "  }\n" +
                "  canBeDoneByCurrentUser\n" +
                "  booking {\n" +
                "    __typename\n" +
                "    bookedForDate\n" +
                "    bookedUntilDate\n" +
                "  }\n" +
                "  dueDate\n" +
                "  expenses {\n" +
                "    __typename\n" +
                "    amount\n" +
                "    currency\n" +
                "  }\n" +
                "}")

        /**
         * Name returned by name(), matching the operation name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "searchVehicles"
        }
    }
}
