/*
 * Describes one GraphQL mutation for the Apollo client: it starts the task whose id is given and
 * returns that task's vehicle, including the vehicle's distance from a given latitude and
 * longitude. The constructor values reach the request through the private variables object, and
 * composeRequestBody turns them plus the query document into a request body. Responses go the
 * other way: each parse overload ends in SimpleOperationResponseParser, which reads through
 * responseFieldMapper into Data, then StartTask, Vehicle, Fragments and the shared vehicle
 * fragment class. Each nested type also has a marshaller that writes the same fields back out in
 * the same order.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.melbebex.android.graphql.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Holds only the three input values, so two instances with equal coordinates and task id are equal
 * and hash alike. Data is used for both the raw and the wrapped result type.
 */
data class StartTaskAndReturnVehicleWithDistanceMutation(
    val latitude: Double,
    val longitude: Double,
    val taskId: String
) : Mutation<StartTaskAndReturnVehicleWithDistanceMutation.Data, StartTaskAndReturnVehicleWithDistanceMutation.Data, Operation.Variables> {

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Returns its argument unchanged, because the raw and wrapped types are both Data.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Every parse path uses this mapper to build Data from a ResponseReader, starting at the root
     * startTask field.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper.invoke{ Data.invoke(it) }

    /**
     * The parser reads the JSON body and maps its data section through this operation's
     * responseFieldMapper, with scalarTypeAdapters converting custom scalars such as the ID type.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new okio Buffer so they can be read through the BufferedSource
     * overload.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses the default scalar adapters, so only built-in custom scalar handling applies.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Always sends the full query document and never asks for automatic persisted queries.
     */
    override  fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )

    override fun composeRequestBody(): ByteString =
        composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose persisted-query mode and whether the document text is included, for
     * example sending only the operation id when withQueryDocument is false.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )

    @Transient private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> =
            mutableMapOf<String, Any?>().apply {
                // The coordinates are not part of the startTask input; the query document uses
                // them only as the position argument of the vehicle fragment's distance field.
                put("latitude", latitude)
                put("longitude", longitude)
                put("taskId", taskId)
            }

        override fun marshaller(): InputFieldMarshaller =
            InputFieldMarshaller.invoke{
                // Written as doubles to match the Float! type declared for both variables.
                it.writeDouble("latitude", latitude)
                it.writeDouble("longitude", longitude)
                // Written as the custom ID scalar, so its encoding goes through whatever adapter
                // is registered for CustomType.ID.
                it.writeCustom("taskId", CustomType.ID, taskId)
            }
    }

    /**
     * startTask is nullable because its response field is declared optional, so a null result in
     * the response becomes a Data with startTask null.
     */
    data class Data(
        val startTask: StartTask?
    ) : Operation.Data {
        /**
         * A null startTask passes a null marshaller, which writes the field as null.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke{ writer ->
            writer.writeObject(RESPONSE_FIELDS[0], startTask?.marshaller())
        }

        companion object {
            /**
             * The argument map links the field's input.taskId to the operation's taskId variable,
             * matching startTask(input: {taskId: $taskId}) in the document.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("startTask", "startTask", mapOf("input" to mapOf("taskId" to mapOf("kind" to "Variable", "variableName" to "taskId"))), true, null)
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readObject(RESPONSE_FIELDS[0]){ StartTask.invoke(it) }
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
                Data.invoke(responseReader)
            }
        }
    }

    /**
     * The __typename default applies only when the class is built by hand; parsing always passes
     * the value from the response.
     */
    data class StartTask(
        val __typename: String = "Task",
        val vehicle: Vehicle?
    ) {
        /**
         * Writes the fields in the same order as RESPONSE_FIELDS, so index 0 is __typename and
         * index 1 is vehicle.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke{ writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], vehicle?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("vehicle", "vehicle", null, true, null)
            )

            /**
             * __typename is declared non-optional, so the !! throws NullPointerException if the
             * reader returns null for it.
             */
            operator fun invoke(reader: ResponseReader): StartTask = StartTask(
                 reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readObject(RESPONSE_FIELDS[1]){ Vehicle.invoke(it) }
            )

            fun Mapper(): ResponseFieldMapper<StartTask> = ResponseFieldMapper.invoke { responseReader ->
                StartTask.invoke(responseReader)
            }
        }
    }

    data class Vehicle(
        val __typename: String = "Vehicle",
        val fragments: Fragments
    ) {
        /**
         * The fragment's fields are written into the same writer, directly after __typename and
         * not as a nested object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke{ writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments reads from the same reader as Vehicle, because the fragment's fields sit
             * at the same JSON level as the vehicle's __typename.
             */
            operator fun invoke(reader: ResponseReader): Vehicle = Vehicle(
                 reader.readString(RESPONSE_FIELDS[0])!!,
                Fragments.invoke(reader)
            )

            fun Mapper(): ResponseFieldMapper<Vehicle> = ResponseFieldMapper.invoke { responseReader ->
                Vehicle.invoke(responseReader)
            }
        }

        /**
         * Wraps the shared vehicle fragment class, so this mutation returns the same vehicle shape
         * as every other operation that spreads that fragment.
         */
        data class Fragments(
            val vehicle: com.melbebex.android.graphql.fragment.Vehicle
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke{ writer ->
                writer.writeFragment(vehicle.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * readFragment uses the __typename field to decide whether the fragment applies;
                 * the !! turns a null fragment result into a NullPointerException.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    reader.readFragment(RESPONSE_FIELDS[0]){ com.melbebex.android.graphql.fragment.Vehicle.invoke(it) }!!
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { responseReader ->
                    Fragments.invoke(responseReader)
                }
            }
        }
    }

    companion object {
        /**
         * Returned by operationId() to identify this exact document, for example when the body is
         * sent without the document text.
         */
        const val OPERATION_ID = "70f4a8ad3a876953c9e62af891063599b063ae42c76d027579afa0fe1ae1ebda"

        /**
         * Minified once when the companion object is initialized. The text has to contain every
         * spread fragment definition, vehicle and the task fragment nested inside it, or the
         * server cannot resolve ...vehicle and ...task.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation startTaskAndReturnVehicleWithDistance(\$latitude: Float!, \$longitude: Float!, \$taskId: ID!) {\n" +
                "  startTask(input: {taskId: \$taskId}) {\n" +
                "    __typename\n" +
                "    vehicle {\n" +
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
                "}"
        )

        /**
         * Returns the operation name that appears after the mutation keyword in QUERY_DOCUMENT;
         * the two have to match for the server to pick this operation.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "startTaskAndReturnVehicleWithDistance"
            }

        }
    }
}
