/*
 * Defines a GraphQL query, built on the Apollo runtime, that asks for the user's vehicles around a
 * given longitude and latitude, with an optional search string. The three constructor values
 * become the operation variables. composeRequestBody sends them to the server together with the
 * minified document. parse runs the JSON response through SimpleOperationResponseParser, which
 * uses responseFieldMapper to build Data, then each MyVehicle, then its Fragments and the Vehicle
 * fragment. Data, MyVehicle and Fragments each also have a marshaller that writes the same shape
 * back out in the order it was read.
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
import com.melbebex.android.graphql.fragment.Vehicle

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashing cover all three variables. querystring defaults to absent, so it is left
 * out of the request. An Input that is defined but holds null still sends the key, with a null
 * value.
 */
data class MyVehiclesQuery(
    val longitude: Double,
    val latitude: Double,
    val querystring: Input<String> = Input.absent()
) : Query<MyVehiclesQuery.Data, MyVehiclesQuery.Data, Operation.Variables> {
  /**
   * Marked transient so that Java serialization skips it. It reads the outer fields each time it
   * is called, so it never holds a separate copy of them.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must match the variable names declared in QUERY_DOCUMENT ($longitude, $latitude,
    // $querystring), or the server will not bind them.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["longitude"] = this@MyVehiclesQuery.longitude
      this["latitude"] = this@MyVehiclesQuery.latitude
      // Only sent when the caller set it explicitly
      if (this@MyVehiclesQuery.querystring.defined) {
        // For example, the default Input.absent() leaves this key out of the map entirely, while a
        // defined Input puts in its value, even when that value is null.
        this["querystring"] = this@MyVehiclesQuery.querystring.value
      }
    }

    // Writes the same variables as valueMap into the request JSON. Both paths must stay in sync
    // with the document, where the Doubles are declared Float! and querystring is declared as a
    // nullable String.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeDouble("longitude", this@MyVehiclesQuery.longitude)
      writer.writeDouble("latitude", this@MyVehiclesQuery.latitude)
      if (this@MyVehiclesQuery.querystring.defined) {
        writer.writeString("querystring", this@MyVehiclesQuery.querystring.value)
      }
    }
  }

  /**
   * The minified GraphQL document
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Identifier of this operation
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns data unchanged, because this query uses Data as both its raw and its wrapped type.
   */
  override fun wrapData(data: MyVehiclesQuery.Data?): MyVehiclesQuery.Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this mapper once for the response's data object. Reading then moves down
   * through Data.invoke, MyVehicle.invoke and Fragments.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<MyVehiclesQuery.Data> =
      ResponseFieldMapper.invoke { Data(it) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new Buffer so that the BufferedSource overload can read them.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Uses no persisted queries, so the body always carries the full QUERY_DOCUMENT alongside the
   * variables and the operation name.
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
   * If withQueryDocument is false, the request depends on the server recognising OPERATION_ID
   * instead of the document text.
   */
  override fun composeRequestBody(
      autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  @Suppress("CanBeParameter")
  data class Data(
    val myVehicles: List<MyVehicle>?
  ) : Operation.Data {
    // A null list is written as null. Each vehicle writes its own object through
    // MyVehicle.marshaller.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], myVehicles) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    override fun toString(): String = "Data(myVehicles=$myVehicles)"

    companion object {
      /**
       * These arguments copy the document's field arguments: querystring and the nested position
       * object refer to the variables by name and are resolved from the values passed to this
       * query. The true flag marks the list as optional.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forList(
          "myVehicles",
          "myVehicles",
          mapOf("querystring" to mapOf(
            "kind" to "Variable",
            "variableName" to "querystring"
          ),"position" to mapOf(
            "longitude" to mapOf(
            "kind" to "Variable",
            "variableName" to "longitude"
          ),"latitude" to mapOf(
            "kind" to "Variable",
            "variableName" to "latitude"
          )
        )),
          true,
          null
        )
      )

      /**
       * A missing or null myVehicles gives a null list. Each item is forced to be non-null, so a
       * null entry inside the list throws a NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        myVehicles = reader.readList<MyVehicle>(RESPONSE_FIELDS[0]) { it.readObject<MyVehicle> { MyVehicle(it) } }
            ?.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Vehicles object
   */
  @Suppress("CanBeParameter")
  data class MyVehicle(
    val __typename: String = "Vehicle",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename and then lets the fragments write their fields into the same object. This
     * flattens the Vehicle fields next to the typename, just as they appear in the response.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    override fun toString(): String = "MyVehicle(__typename=$__typename, fragments=$fragments)"

    /**
     * Compares __typename first and then the fragments. This matches hashCode, which combines the
     * same two values in the same order.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is MyVehicle) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (fragments != other.fragments) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    /**
     * Holds the Vehicle fragment that was parsed from the same JSON object as the enclosing
     * MyVehicle.
     */
    data class Fragments(
      val vehicle: Vehicle
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(vehicle.marshaller())
      }

      override fun toString(): String = "Fragments(vehicle=$vehicle)"

      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }
        if (other !is Fragments) {
          return false
        }
        if (vehicle != other.vehicle) {
          return false
        }
        return true
      }

      override fun hashCode(): Int {
        var result = vehicle.hashCode()
        return result
      }

      companion object {
        /**
         * No conditions are passed here, so this entry attaches no type condition to the fragment
         * read.
         */
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment(
            "__typename",
            "__typename",
            null
          )
        )

        /**
         * The fragment is read from the same reader, so the Vehicle fields come from the current
         * vehicle object. If the reader returns null, the forced non-null conversion throws.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val vehicle = (reader.readFragment<Vehicle>(RESPONSE_FIELDS[0]) { fragmentReader ->
            Vehicle(fragmentReader)
          })!!
          return Fragments(
            vehicle = vehicle
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      /**
       * Only the first entry is used, by both invoke and marshaller.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        ), ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        )
      )

      /**
       * __typename is required: if it is missing, the non-null assertion throws before the
       * fragments are read.
       */
      operator fun invoke(reader: ResponseReader): MyVehicle = MyVehicle(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<MyVehicle> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * QUERY_DOCUMENT is minified once, when the companion is first initialised. It declares both the
   * vehicle and task fragments, and the distance field inside the vehicle fragment reuses the
   * $longitude and $latitude variables.
   */
  companion object {
    /**
     * Identifier of this operation
     */
    const val OPERATION_ID: String =
        "9209b71740a44748e346c48789aa6fa71024ec0c59108b05f25d85cb304f3725"

    /**
     * The minified GraphQL document of this operation.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query myVehicles(${'$'}longitude: Float!, ${'$'}latitude: Float!, ${'$'}querystring: String) {\n  myVehicles(querystring: ${'$'}querystring, position: {longitude: ${'$'}longitude, latitude: ${'$'}latitude}) {\n    __typename\n    ...vehicle\n  }\n}\nfragment vehicle on Vehicle {\n  __typename\n  id\n  vin\n  distance(position: {longitude: ${'$'}longitude, latitude: ${'$'}latitude})\n  plate\n  assignment {\n    __typename\n    id\n    isAssignable\n    isCurrentUser\n    profile {\n      __typename\n      fullName\n    }\n  }\n  installationMode\n  fuelLevel\n  connected\n  status\n  fullAddress\n  currentTasks {\n    __typename\n    tasks {\n      __typename\n      ...task\n    }\n  }\n  imageUrl\n  hardwareVersion\n  batteryVoltage\n  buildSeries\n  geoLocation {\n    __typename\n    coordinates\n  }\n  lastUsageBefore\n  assignedBy {\n    __typename\n    isAssignable\n    isCurrentUser\n    profile {\n      __typename\n      fullName\n    }\n  }\n  nextBooking {\n    __typename\n    bookedForDate\n    isServiceBooking\n  }\n  equipment {\n    __typename\n    trackingDevice\n    devices\n  }\n  chargingCablePlugged\n}\nfragment task on Task {\n  __typename\n  id\n  vehicleId\n  createdAt\n  taskType {\n    __typename\n    id\n    canHaveExpenses\n    category {\n      __typename\n      slug\n      translation\n    }\n    displayName\n    defaultPriority\n    requestPhoto\n    minPhotos\n    isQualityCheckType\n    isDamageInspectionType\n    showWorkshopInfo\n    estimatedExecutionTime\n    instruction\n  }\n  comments {\n    __typename\n    comment\n    createdAt\n    createdBy {\n      __typename\n      profile {\n        __typename\n        fullName\n      }\n    }\n  }\n  status\n  assignedTo {\n    __typename\n    id\n    isAssignable\n    isCurrentUser\n    profile {\n      __typename\n      fullName\n    }\n  }\n  startedAt\n  photos {\n    __typename\n    id\n    filename\n  }\n  metadata {\n    __typename\n    reloopt {\n      __typename\n      name\n      zone\n    }\n  }\n  canBeDoneByCurrentUser\n  booking {\n    __typename\n    bookedForDate\n    bookedUntilDate\n  }\n  dueDate\n  expenses {\n    __typename\n    amount\n    currency\n  }\n}"
    )

    /**
     * Must match the operation name "myVehicles" in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "myVehicles"
    }
  }
}
